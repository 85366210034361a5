// Stand-in for Vault's chat service, the type of a field that the chat format listener declares.
package net.milkbowl.vault.chat;

public abstract class Chat {
}
