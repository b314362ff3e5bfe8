/*
 * Holds one private DalveDorMessage field, with no getter or setter.
 */
package com.zentalio.earthmiles.models.lonelypagemessages;

public class DalveDor {
    private DalveDorMessage dalveDorMessage;
}
