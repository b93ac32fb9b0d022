/*
 * Names the three color channels, R, G and B, in order.
 */
package ru.hse.tm2d.views.chroma

enum class ChannelName {
    R, G, B
}
