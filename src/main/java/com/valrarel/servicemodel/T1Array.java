/*
 * Extends ArrayList to carry an int errorCode beside its elements.
 */
package com.valrarel.servicemodel;

import java.util.ArrayList;

public class T1Array<T> extends ArrayList<T> {
    private static final long serialVersionUID = 4796867183494463127L;
    public int errorCode;
}
