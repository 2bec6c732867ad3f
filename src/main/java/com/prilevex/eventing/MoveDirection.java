package com.prilevex.eventing;

/**
 * Direction a finger has moved in since it went down; Detecting until it has moved far enough to
 * tell.
 */
public enum MoveDirection {
	Detecting,
	Left,
	Right,
	Up,
	Down
}
