package ru.hse.tm2d.trials

/**
 * Marker interface which represents trial as correspondent to
 *  mathematical problem.
 */
interface MathTrial
