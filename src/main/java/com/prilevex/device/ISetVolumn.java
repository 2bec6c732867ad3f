package com.prilevex.device;

/**
 * A volume meter view; told the current input level, 0 to 100.
 */
public interface ISetVolumn {
	void setVolumnPercent(int percent);
}
