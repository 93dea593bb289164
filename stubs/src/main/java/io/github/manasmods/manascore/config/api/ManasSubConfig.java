// Stands in for the core library's nested config base class.
package io.github.manasmods.manascore.config.api;

public abstract class ManasSubConfig {
}
