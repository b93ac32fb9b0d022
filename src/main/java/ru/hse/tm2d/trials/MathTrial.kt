package ru.hse.tm2d.trials

/**
 * Sign interface which represents trial as correspondent to
 *  mathematical problem.
 */
interface MathTrial
