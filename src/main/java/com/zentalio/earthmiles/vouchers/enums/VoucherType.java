package com.zentalio.earthmiles.vouchers.enums;

/**
 * The two voucher lists: store orders and redeemed vouchers. The value is the isOrder flag of the
 * vouchers the list shows.
 */
public enum VoucherType {
    ORDER(true),
    VOUCHER(false);

    private final boolean value;

    VoucherType(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
