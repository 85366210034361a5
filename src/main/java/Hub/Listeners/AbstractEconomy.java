/*
 * Adapts Vault's player-object economy calls to the name-based overloads, which a concrete
 * subclass must supply because this class is abstract. Each method reads player.getName() and
 * passes it on to the matching String overload, with the world name and amount unchanged. Only the
 * hasAccount and has variants return false without forwarding when the name is null. The balance,
 * withdraw, deposit, bank and account-creation variants forward whatever getName() returns, null
 * included.
 */
package Hub.Listeners;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

@SuppressWarnings("deprecation")
public abstract class AbstractEconomy
        implements Economy
{
    public AbstractEconomy() {}

    public boolean hasAccount(OfflinePlayer player)
    {
        // A null name means no lookup is made, so the player counts as having no account.
        if (player.getName() == null) {
            return false;
        }
        return hasAccount(player.getName());
    }

    public boolean hasAccount(OfflinePlayer player, String worldName)
    {
        if (player.getName() == null) {
            return false;
        }
        return hasAccount(player.getName(), worldName);
    }

    public double getBalance(OfflinePlayer player)
    {
        // There is no null check here, so a null name reaches getBalance(String) and its handling
        // is left to the subclass.
        return getBalance(player.getName());
    }

    public double getBalance(OfflinePlayer player, String world)
    {
        return getBalance(player.getName(), world);
    }

    public boolean has(OfflinePlayer player, double amount)
    {
        if (player.getName() == null) {
            return false;
        }
        return has(player.getName(), amount);
    }

    public boolean has(OfflinePlayer player, String worldName, double amount)
    {
        if (player.getName() == null) {
            return false;
        }
        return has(player.getName(), worldName, amount);
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount)
    {
        // The amount is passed on untouched, so any sign or limit checks must happen in the String
        // overload.
        return withdrawPlayer(player.getName(), amount);
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, String worldName, double amount)
    {
        return withdrawPlayer(player.getName(), worldName, amount);
    }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount)
    {
        return depositPlayer(player.getName(), amount);
    }

    public EconomyResponse depositPlayer(OfflinePlayer player, String worldName, double amount)
    {
        return depositPlayer(player.getName(), worldName, amount);
    }

    public EconomyResponse createBank(String name, OfflinePlayer player)
    {
        // The player's name serves as the owner or member identifier for every bank call.
        return createBank(name, player.getName());
    }

    public EconomyResponse isBankOwner(String name, OfflinePlayer player)
    {
        return isBankOwner(name, player.getName());
    }

    public EconomyResponse isBankMember(String name, OfflinePlayer player)
    {
        return isBankMember(name, player.getName());
    }

    public boolean createPlayerAccount(OfflinePlayer player)
    {
        return createPlayerAccount(player.getName());
    }

    public boolean createPlayerAccount(OfflinePlayer player, String worldName)
    {
        return createPlayerAccount(player.getName(), worldName);
    }

}
