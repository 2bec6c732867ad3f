/*
 * Three verdicts a view gives on a gesture; dispatch scores Discard as zero.
 */
package com.prilevex.eventing;

public enum DirectionDecision {
	Discard,
	Accept,
	Sieze
}
