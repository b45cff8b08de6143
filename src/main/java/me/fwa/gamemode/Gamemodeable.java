/*
 * Contract for a game mode: update drives the lifecycle, and the remaining methods supply each
 * stage and its outcome.
 */
package me.fwa.gamemode;

import me.fwa.team.BaseTeam;

public interface Gamemodeable {

	public void update();

	public void tick();

	public void startWarmup();

	public void start();

	public void onStart();

	public void stop(boolean shutdown);

	public void onStop();

	public boolean isFinished();

	public BaseTeam getWinningTeam();
}
