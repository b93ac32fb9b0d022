/*
 * Marker interface with no members; a trial opts in by implementing it.
 */
package ru.hse.tm2d.trials

interface SmileyTrial
