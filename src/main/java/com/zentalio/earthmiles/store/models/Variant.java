package com.zentalio.earthmiles.store.models;

/**
 * One variant (size, colour, ...) of a store product; the app only passes it along.
 */
public class Variant {
}
