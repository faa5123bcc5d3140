package com.momosoftworks.coldsweat.api.util.placement;

/** Stand-in for Cold Sweat's Placement: where a new modifier goes in a trait's modifier list. */
public enum Placement {
    /** After every modifier already there. */
    LAST
}
