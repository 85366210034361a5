// Stand-in for Vault's economy service: the name-based methods that AbstractEconomy hands on to.
package net.milkbowl.vault.economy;

/**
 * Vault's Economy also declares isEnabled, getName and OfflinePlayer overloads, among others,
 * which this stub leaves out.
 */
public interface Economy {
	boolean hasAccount(String playerName);

	boolean hasAccount(String playerName, String worldName);

	double getBalance(String playerName);

	double getBalance(String playerName, String world);

	boolean has(String playerName, double amount);

	boolean has(String playerName, String worldName, double amount);

	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse withdrawPlayer(String playerName, String worldName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, String worldName, double amount);

	EconomyResponse createBank(String name, String player);

	EconomyResponse isBankOwner(String name, String playerName);

	EconomyResponse isBankMember(String name, String playerName);

	boolean createPlayerAccount(String playerName);

	boolean createPlayerAccount(String playerName, String worldName);
}
