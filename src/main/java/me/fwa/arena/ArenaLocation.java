/*
 * An axis-aligned box between two corner vectors in a world named by string, filled either at once
 * by the three-argument constructor or piecemeal through setters. Each setter also raises a flag,
 * and isReady needs all three flags. contains tests a location against the box with inclusive
 * bounds.
 */
package me.fwa.arena;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class ArenaLocation
{
	/** Variables **/
	private boolean p1set = false;
	private Vector p1;
	private boolean p2set = false;
	private Vector p2;
	private String world;
	private boolean worldset = false;
	
	public ArenaLocation(Vector p1, Vector p2, String world)
	{
		this.p1 = p1;
		this.p2 = p2;
		p1set = true;
		p2set = true;
		this.world = world;
		worldset = true;
	}
	
	public ArenaLocation()
	{
		
	}
	
	/** Contains **/
	public boolean contains(Location loc)
	{
		// With either corner missing no location is inside, whatever the flags say.
		if(this.p1 != null && this.p2 != null)
		{
			// Corners may come in any order, so local copies are sorted per axis into minimum (p1)
			// and maximum (p2), leaving the stored vectors untouched. For example, corners (10, 5,
			// -3) and (2, 8, 4) give minimum (2, 5, -3) and maximum (10, 8, 4).
			Vector p1 = new Vector();
			Vector p2 = new Vector();
			if(this.p1.getX() < this.p2.getX())
			{
				p1.setX(this.p1.getX());
				p2.setX(this.p2.getX());
			}
			else
			{
				p1.setX(this.p2.getX());
				p2.setX(this.p1.getX());
			}
			if(this.p1.getY() < this.p2.getY())
			{
				p1.setY(this.p1.getY());
				p2.setY(this.p2.getY());
			}
			else
			{
				p1.setY(this.p2.getY());
				p2.setY(this.p1.getY());
			}
			if(this.p1.getZ() < this.p2.getZ())
			{
				p1.setZ(this.p1.getZ());
				p2.setZ(this.p2.getZ());
			}
			else
			{
				p1.setZ(this.p2.getZ());
				p2.setZ(this.p1.getZ());
			}
			// World names compare ignoring case, and a null stored world gives false here rather
			// than an exception.
			if(loc.getWorld().getName().equalsIgnoreCase(this.world))
			{
				// Bounds are inclusive exact doubles, so with a maximum x of 10 a location at x
				// 10.5 is outside.
				if(loc.getX() >= p1.getX() && loc.getX() <= p2.getX())
				{
					if(loc.getY() >= p1.getY() && loc.getY() <= p2.getY())
					{	
						if(loc.getZ() >= p1.getZ() && loc.getZ() <= p2.getZ())
						{
							return true;
						}
					}
				}
			}
			return false;
		}
		return false;
	}
	
	/** isReady **/
	public boolean isReady()
	{
		if(this.p1set && this.p2set && this.worldset)
		{
			return true;
		}
		return false;
	}
	
	/** Getters and setters **/
	public void setP1(Vector p1)
	{
		this.p1 = p1;
		p1set = true;
	}
	public void setP2(Vector p2)
	{
		this.p2 = p2;
		p2set = true;
	}
	@Override
	public String toString()
	{
		return "Location:(P1: " + this.p1 + " P2: " + this.p2 + " World: " + this.world + ")";
	}
	public void setWorld(String world)
	{
		this.world = world;
		worldset = true;
	}
	public Vector getP1()
	{
		return this.p1;
	}
	public Vector getP2()
	{
		return this.p2;
	}
	public String getWorld()
	{
		return world;
	}
	public boolean isP1set()
	{
		return p1set;
	}
	public boolean isP2set()
	{
		return p2set;
	}
	public boolean isWorldset()
	{
		return worldset;
	}
	
}
