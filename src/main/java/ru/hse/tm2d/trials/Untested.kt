/*
 * Empty marker interface; in this code only Base2ToBase3 and Base3ToBase2 implement it.
 */
package ru.hse.tm2d.trials

interface Untested
