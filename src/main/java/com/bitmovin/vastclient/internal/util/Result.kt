package com.bitmovin.vastclient.internal.util

/**
 * The outcome of a step of the VAST client: [Ok] with its value, or [Err] with its error.
 */
sealed class Result<out T, out E>

data class Ok<out T>(val value: T) : Result<T, Nothing>()

data class Err<out E>(val error: E) : Result<Nothing, E>()
