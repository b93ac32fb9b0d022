package ru.hse.tm2d.files

import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.hse.tm2d.MainActivity

class AppData(
    activity: MainActivity
) {
    private val json = Json {
        encodeDefaults = true
    }
    private val programsDirectory = activity.filesDir.resolve(FileSystemManager.programsFolderName)
    private val trialsDirectory = activity.filesDir.resolve(FileSystemManager.trialsFolderName)

    fun getDataBytes(): ByteArray? {
        // listFiles returns null when a directory is missing or unreadable, so bytes are produced
        // only when both directories exist. Programs are ordered newest first.
        val programs: List<Program> = (programsDirectory.listFiles() ?: return null)
            .sortedByDescending { it.lastModified() }
            .map { Program(it.name, machine2D = it.readText()) }
        val trialStates: List<TrialState> = (trialsDirectory.listFiles() ?: return null)
            .map { TrialState(it.name, it.readText()) }
        val data = Data(programs, trialStates)
        return json.encodeToString(data).toByteArray()
    }

    fun getDataFromBytes(bytes: ByteArray): Data = json.decodeFromString(bytes.decodeToString())

    fun saveProgram(name: String, tm: String): Unit = resolveEntry(programsDirectory, name).writeText(tm)

    fun saveTrialState(name: String, trialState: String) = resolveEntry(trialsDirectory, name).writeText(trialState)

    /**
     * Canonicalizing both paths turns names like "../x" or "a/b" into files outside the directory
     * or below a subfolder, so they fail the check with IllegalArgumentException. The directory is
     * made first, since a restore on a fresh install may come before FileSystemManager made it.
     */
    private fun resolveEntry(directory: File, name: String): File {
        val base = directory.apply { mkdirs() }.canonicalFile
        val file = base.resolve(name).canonicalFile
        require(file.parentFile == base) { "Invalid name: $name" }
        return file
    }

    @Serializable
    class Data(
        val programs: List<Program>,
        val trialStates: List<TrialState>,
    )

    @Serializable
    data class Program(
        val name: String,
        val machine2D: String,
    )

    @Serializable
    data class TrialState(
        val name: String,
        val state: String,
    )
}
