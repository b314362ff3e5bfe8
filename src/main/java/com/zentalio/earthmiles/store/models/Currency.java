/*
 * Private id, name, code and symbol fields for a currency, with no accessors declared.
 */
package com.zentalio.earthmiles.store.models;

public class Currency {
    private Long id;
    private String name;
    private String code;
    private String symbol;
}
