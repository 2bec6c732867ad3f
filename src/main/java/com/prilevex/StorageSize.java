package com.prilevex;

/**
 * An amount of storage, such as 30 MB; getSize gives it in bytes.
 */
public class StorageSize {

	public enum Unit {
		B, KB, MB, GB
	}

	private double value;
	private Unit unit;

	public StorageSize(double value, Unit unit) {
		this.value = value;
		this.unit = unit;
	}

	/**
	 * Bytes, with 1 KB = 1024 B, so 30 MB gives 31457280.
	 */
	public int getSize() {
		return (int) (value * Math.pow(1024, unit.ordinal()));
	}
}
