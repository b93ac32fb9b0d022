package ru.hse.tm2d.model

/**
 * This class represents exceptions that are thrown when user tries to go back in not existing history
 */
class HistoryIsEmptyException : Exception()
