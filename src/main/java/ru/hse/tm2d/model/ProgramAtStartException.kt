package ru.hse.tm2d.model

/**
 * This class represents exceptions that are thrown when the program
 * is in the beginning of its execution and cannot go back
 */
class ProgramAtStartException : Exception()
