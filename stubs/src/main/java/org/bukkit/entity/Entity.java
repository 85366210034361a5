// Stand-in for the Bukkit API's entity: anything that can hit or be hit.
package org.bukkit.entity;

public interface Entity {
}
