// Stand-in for NeoForge's IConditionBuilder; the mod's recipes use none of its conditions.
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {
}
