/*
 * Game phases; new players may join only in READY or PREPARING.
 */
package me.fwa.arena;

public enum GameStatus {
	WARMUP,
	PLAYING,
	READY, 
	PREPARING;
}
