/*
 * Saves and loads Turing machine programs, trial progress and trial positions as files under the
 * activity's internal files directory, using the JSON instance below. Programs live in their own
 * folder and are mirrored in the public files list, which is rebuilt newest-first after each save,
 * rename or delete made here. Loading a program first rewrites older text formats into current
 * JSON, then decodes it, then patches the first two symbols and colors for texts without a symbols
 * list, and finally restores the blank symbol. Construction creates the folders and writes the
 * bundled example only on the run that creates the programs folder.
 */
package ru.hse.tm2d.files

import java.io.File
import java.io.InputStream
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.hse.tm2d.MainActivity
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.CurrentTrialState

class FileSystemManager(private val activity: MainActivity) {

    companion object {
        const val programsFolderName = "programs"
        const val trialsFolderName = "trials"
        /**
         * nameIsValid rejects any name containing one of these characters.
         */
        private const val reservedCharacters = "|\\?*<>\":+[]/'"
        const val exampleProgramName = "Example"
        private const val programBaseName = "Program"
        private const val trialsLast = "trials_last"
        private const val trialsLastExtra = "trials_last_extra"
    }

    private val programsDirectory = activity.filesDir.resolve(programsFolderName)
    private val trialsDirectory = activity.filesDir.resolve(trialsFolderName)

    /**
     * Keys the model does not declare are skipped instead of failing decoding. TMMap2D's map has
     * Pair keys, which are written as a list of keys and values.
     */
    val json = Json {
        ignoreUnknownKeys = true
        allowStructuredMapKeys = true
    }

    /**
     * Holds the program files sorted by last modification time, newest first. saveProgram,
     * renameProgram and deleteProgram refresh it, while trial-state saves do not touch it.
     */
    val files: ArrayList<File>

    init {
        // Stays true only when the programs folder is created during this construction, so a
        // deleted example is not written again on later runs.
        var example = true
        if (!programsDirectory.exists()) {
            programsDirectory.mkdir()
        } else {
            example = false
        }
        // This is filled before the example is saved; saveProgram then refreshes it, so the
        // example appears in the list.
        files = ArrayList(listPrograms())
        if (!trialsDirectory.exists()) {
            trialsDirectory.mkdir()
        }
        if (example) {
            saveExampleProgram()
        }
    }

    fun loadProgram(name: String) : TuringMachine2D {
        val file = programsDirectory.resolve(name)
        // A missing name or a folder with that name ends in NoSuchFileException.
        if (!file.exists() || file.isDirectory) {
            throw NoSuchFileException(file)
        }
        return loadProgram(file.inputStream())
    }

    private fun loadProgram(istream: InputStream) : TuringMachine2D =
        istream.bufferedReader().use {
            // The rewrite must come before decoding, since texts in older formats would not decode
            // as they stand.
            val text = it.readText().fixJsonCompatibility()
            val tm = json.decodeFromString<TuringMachine2D>(text)
            // Works on the rewritten text and yields null when a symbolsList key is present,
            // leaving the decoded symbols as they are.
            val wrapper = text.symbolsCompatibility()
            if (wrapper != null) {
                tm.program.symbolsList[0] = wrapper.zeroSymbol
                tm.program.symbolsList[1] = wrapper.oneSymbol
                tm.program.symbolsList.setColor(0, wrapper.zeroColor)
                tm.program.symbolsList.setColor(1, wrapper.oneColor)
            }
            // If the blank slot holds anything other than BLANK_SYMBOL, setBlankSymbol is called.
            if (tm.program.symbolsList[SymbolsList.BLANK_INDEX] != SymbolsList.BLANK_SYMBOL) {
                tm.program.symbolsList.setBlankSymbol()
            }
            tm
        }

    fun saveProgram(name: String, tm: TuringMachine2D) {
        val file = programsDirectory.resolve(name)
        val text = json.encodeToString(tm)
        // An existing file with the same name is overwritten.
        file.outputStream().bufferedWriter().use { it.write(text) }
        updateFilesList()
    }

    fun renameProgram(oldName: String, newName: String) {
        // The result of renameTo is ignored, and the list is refreshed either way.
        programsDirectory.resolve(oldName).renameTo(programsDirectory.resolve(newName))
        updateFilesList()
    }

    /**
     * For example, "" and "a/b" are invalid, as is the name of an existing regular file.
     */
    fun nameIsValid(name: String): Boolean {
        if (name == "") {
            return false
        }
        for (c in reservedCharacters) {
            if (name.contains(c)) {
                return false
            }
        }
        return !programExists(name)
    }

    private fun programExists(name: String): Boolean {
        val file = programsDirectory.resolve(name)
        return file.exists() && file.isFile
    }

    /**
     * Tries Program1, Program2 and so on; if Program1 and Program2 exist, the result is
     * "Program3".
     */
    fun generateName(): String {
        var i = 1
        while (programExists("$programBaseName$i")) {
            i++
        }
        return "$programBaseName$i"
    }

    fun deleteProgram(name: String): Boolean {
        // False when nothing was deleted; the list is refreshed in both cases.
        val result = programsDirectory.resolve(name).delete()
        updateFilesList()
        return result
    }

    private fun listPrograms(): List<File> {
        // listFiles returns null when the path is not a readable folder, and the !! turns that
        // into a NullPointerException.
        val files = programsDirectory.listFiles()!!
        return files.sortedByDescending { it.lastModified() }
    }

    private fun updateFilesList() {
        files.clear()
        files.addAll(listPrograms())
    }

    fun saveExampleProgram() = saveProgram(exampleProgramName, getExample())

    fun getExample() = loadProgram(activity.resources.openRawResource(R.raw.initial_program))

    // Converts program texts saved in older formats to the current one.
    @OptIn(ExperimentalStdlibApi::class)
    private fun String.fixJsonCompatibility(): String {
        // Bare words before a colon, comma or newline are first wrapped in quotes. Quoted
        // six-digit hex strings become integers with the top eight bits set, so "FF0000" becomes
        // 0xFFFF0000, which is -65536. BLANK, ZERO and ONE, as keys or values, map to indices 2, 0
        // and 1, and the writeIndex key is renamed to write.
        return this
            .replace("[A-Za-z]+:".toRegex()) { "\"${it.value.dropLast(1)}\":" }
            .replace("[A-Za-z]+,".toRegex()) { "\"${it.value.dropLast(1)}\"," }
            .replace("[A-Za-z]+\n".toRegex()) { "\"${it.value.dropLast(1)}\"\n" }
            .replace("\"[0-9a-fA-F]{6}\"".toRegex()) {
                (it.value.substring(1, 7).toInt(16) or 0xFF000000.toInt()).toString()
            }
            .replace("\"BLANK\":".toRegex()) { "\"2\":" }
            .replace("\"BLANK\"".toRegex()) { "2" }
            .replace("\"ZERO\":".toRegex()) { "\"0\":" }
            .replace("\"ZERO\"".toRegex()) { "0" }
            .replace("\"ONE\":".toRegex()) { "\"1\":" }
            .replace("\"ONE\"".toRegex()) { "1" }
            .replace("\"writeIndex\"".toRegex()) { "\"write\"" }
    }

    /**
     * Holds values read from older texts, which are copied into symbol slots 0 and 1 and their
     * colors.
     */
    data class CompatibilitySymbolsWrapper(
        val zeroSymbol: Char, val oneSymbol: Char, val zeroColor: Int, val oneColor: Int
    )

    // Reads symbols and colors from texts without a symbols list; null if the list is present.
    private fun String.symbolsCompatibility(): CompatibilitySymbolsWrapper? {
        if (contains("\"symbolsList\"")) {
            return null
        }
        /**
         * Each value comes from the first match of its key, an optional single space and the
         * value. If there is no match, or the number does not parse (such as a lone "-"), the
         * default after ?: is used.
         */
        val zeroColor = ("\"zeroColor\": ?[-0-9]+".toRegex()).find(this)
            ?.let {
                substring(it.range)
                    .removePrefix("\"zeroColor\":")
                    .removePrefix(" ")
                    .toIntOrNull()
            } ?: -0x777778
        val oneColor = ("\"oneColor\": ?[-0-9]+".toRegex()).find(this)
            ?.let {
                substring(it.range)
                    .removePrefix("\"oneColor\":")
                    .removePrefix(" ")
                    .toIntOrNull()
            } ?: -0x1
        /**
         * A symbol must be a single character between quotes; otherwise '0' or '1' is used.
         */
        val zeroSymbol = ("\"zeroSymbol\": ?\".\"".toRegex()).find(this)
            ?.let {
                substring(it.range)
                    .removePrefix("\"zeroSymbol\":")
                    .removePrefix(" ")
                    .removePrefix("\"")
                    .removeSuffix("\"")
                    .getOrNull(0)
            } ?: '0'
        val oneSymbol = ("\"oneSymbol\": ?\".\"".toRegex()).find(this)
            ?.let {
                substring(it.range)
                    .removePrefix("\"oneSymbol\":")
                    .removePrefix(" ")
                    .removePrefix("\"")
                    .removeSuffix("\"")
                    .getOrNull(0)
            } ?: '1'

        return CompatibilitySymbolsWrapper(zeroSymbol, oneSymbol, zeroColor, oneColor)
    }

    fun loadCurrentTrialState(name: String): CurrentTrialState? {
        val file = trialsDirectory.resolve(name)
        // A missing file means there is no saved state, so null is returned; a folder with that
        // name throws instead.
        if (!file.exists()) {
            return null
        }
        if (file.isDirectory) {
            throw NoSuchFileException(file)
        }
        return loadCurrentTrialState(file.inputStream())
    }

    private fun loadCurrentTrialState(istream: InputStream): CurrentTrialState =
        istream.bufferedReader().use {
            val text = it.readText()
            json.decodeFromString(text)
        }

    fun saveCurrentTrialState(
        name: String, currentTrialState: CurrentTrialState) {
        val file = trialsDirectory.resolve(name)
        val text = json.encodeToString(currentTrialState)
        // Overwrites any earlier state saved under this name.
        file.outputStream().bufferedWriter().use { it.write(text) }
    }

    /**
     * The id is an Android raw resource id, read from the app's resources rather than from the
     * files directory.
     */
    fun loadMap(id: Int): TMMap2D =
        activity.resources.openRawResource(id).bufferedReader().use {
            val text = it.readText()
            json.decodeFromString<TMMap2D>(text)
        }

    private val lastTrialPositionFile = activity.filesDir.resolve(trialsLast)

    /**
     * Null when the file is missing or its text is not an integer, for example when it is empty.
     */
    fun loadLastTrialPosition(): Int? {
        if (!lastTrialPositionFile.exists()) {
            return null
        }
        return lastTrialPositionFile.inputStream().bufferedReader().use {
            it.readText().toIntOrNull()
        }
    }

    fun saveLastTrialPosition(position: Int) {
        lastTrialPositionFile.outputStream().bufferedWriter().use {
            it.write(position.toString())
        }
    }

    private val lastTrialExtraPositionFile = activity.filesDir.resolve(trialsLastExtra)

    /**
     * Works like loadLastTrialPosition, but on a separate file.
     */
    fun loadLastTrialExtraPosition(): Int? {
        if (!lastTrialExtraPositionFile.exists()) {
            return null
        }
        return lastTrialExtraPositionFile.inputStream().bufferedReader().use {
            it.readText().toIntOrNull()
        }
    }

    fun saveLastTrialExtraPosition(position: Int) {
        lastTrialExtraPositionFile.outputStream().bufferedWriter().use {
            it.write(position.toString())
        }
    }
}
