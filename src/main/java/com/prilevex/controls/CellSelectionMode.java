package com.prilevex.controls;

/**
 * Single keeps one selected cell at a time; Multiple toggles each tapped cell.
 */
public enum CellSelectionMode {
	Single,
	Multiple
}
