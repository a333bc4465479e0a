/*
 * Motion phases a projectile can be in; spinOutAndDeath excludes targeting.
 */
package com.selrara.ywam.board;

public enum ProjectileState {

	rampUp, spinOutAndDeath, dampedOscillation

}
