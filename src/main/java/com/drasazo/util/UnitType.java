/*
 * Five unit categories; in the tests UNKNOWN reads as having no matchup.
 */
package com.drasazo.util;

public enum UnitType {
    CAVALRY,
    ARCHER,
    SPEARMAN,
    SWORDSMAN,
    UNKNOWN
}
