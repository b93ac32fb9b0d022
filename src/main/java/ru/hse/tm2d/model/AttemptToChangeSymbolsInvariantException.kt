package ru.hse.tm2d.model

/**
 * This class represents exceptions that are thrown at an attempt to change unmodifiable [SymbolsList]
 * attributes like removing blank symbol from SymbolsList
 */
class AttemptToChangeSymbolsInvariantException : Exception()
