/*
 * Lists the game mode kinds; cycle returns the next one, wrapping from last to first.
 */
package me.fwa.gamemode;

public enum GamemodeType {

	TDM,CTB;
	
	public static GamemodeType cycle(GamemodeType type){
		int count = type.ordinal();
		if(count+1 == values().length){
			count = 0;
		}else{
			count++;
		}
		return values()[count];
	}
	
}
