/*
 * Keeps hunger full: any food change that would leave a player at 19 or less is raised to 20.
 */
package Hub.Listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class WorldProtect implements Listener{

	@EventHandler
    public void onhunger(FoodLevelChangeEvent e){
		if (e.getFoodLevel() <= 19){
			e.setFoodLevel(20);
	}
	
            
    }
	
}
