package ru.hse.tm2d.model

/**
 * This class represents exceptions that are thrown when user tries to perform tm-step or execute
 * when program is ended and cannot get further
 */
class ProgramEndedException : Exception()
