package ru.hse.tm2d.model

/** One field cell: its coordinates and what it holds. */
data class Cell<T>(val x: Int, val y: Int, val value: T)
