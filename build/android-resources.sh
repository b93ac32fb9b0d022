#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res/ through Debian's aapt, pins the ids of the
# checked-in R.java, writes an R class for each AAR package and puts the AARs' classes on the
# class path. Maven runs it in generate-sources with its build folder, after copying the AARs there.
set -euo pipefail
t=$1
rm -rf $t/aars $t/aar-res $t/gen-res $t/gen $t/generated-sources/r
mkdir -p $t/aars $t/aar-res $t/gen-res/values $t/gen $t/generated-sources/r $t/classes $t/test-classes \
    $t/generated-test-resources/com/android/tools
res_args=()
for file in $t/aar-files/*.aar; do unzip -qo "$file" -d $t/aars/$(basename "$file" .aar); done
for aar in $t/aars/*/; do
    name=$(basename "$aar")
    # The AARs' classes: androidx.test's go to the tests only.
    dest=$t/classes; [[ $name == monitor-* ]] && dest=$t/test-classes
    [[ -f $aar/classes.jar ]] && unzip -qo "$aar/classes.jar" -d $dest
    for jar in "$aar"/libs/*.jar; do [[ -f $jar ]] && unzip -qo "$jar" -d $dest; done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [[ -n $pkg ]] && echo "$pkg" >> $t/gen/packages
    [[ -d $aar/res ]] || continue
    # aapt v1 knows neither aapt2's <id name=""/> nor a format on android: attrs in a styleable.
    cp -r "$aar/res" $t/aar-res/$name
    find $t/aar-res/$name -name '*.xml' -path '*values*' -exec sed -i \
        -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res_args+=(-S $t/aar-res/$name)
done
# The ids in the checked-in R.java stay: each becomes a public resource.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    awk '/static final class/ { type = $5 }
         /public static int/ { gsub(/;/, ""); id = sprintf("0x%x", $6)
             if (type == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", $4
             printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $4, id }' \
        src/main/java/ru/hse/tm2d/R.java
    echo '</resources>'
} > $t/gen-res/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/gen-res \
    "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -F $t/resources.ap_ -J $t/gen
r=$(find $t/gen -name R.java | head -1)
for pkg in $(sort -u $t/gen/packages); do
    dir=$t/generated-sources/r/${pkg//.//}
    mkdir -p "$dir"
    sed "s/^package .*;/package $pkg;/" "$r" > "$dir/R.java"
done
cat > $t/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ru.hse.tm2d
PROPS
