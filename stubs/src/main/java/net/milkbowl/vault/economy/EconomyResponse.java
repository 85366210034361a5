// Stand-in for Vault's answer to an economy transaction.
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
