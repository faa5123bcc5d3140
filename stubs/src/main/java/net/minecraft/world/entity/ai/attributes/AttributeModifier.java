package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** Stand-in for Minecraft 1.20.1's AttributeModifier: an id, a name, an amount and how it applies. */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    /** getId */
    public UUID m_22209_() {
        return getId();
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public Operation getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + ", " + amount + ", " + operation + ", " + id + "}";
    }

    /**
     * How a modifier applies: added to the base, added as a share of the base, or multiplying the total.
     * ADD_VALUE and ADD_MULTIPLIED_BASE are the later names the NeoForge-era code uses for the first two.
     */
    public enum Operation {
        ADDITION(0),
        MULTIPLY_BASE(1),
        MULTIPLY_TOTAL(2),
        ADD_VALUE(0),
        ADD_MULTIPLIED_BASE(1);

        private final int value;

        Operation(int value) {
            this.value = value;
        }

        /** 0 addition, 1 multiply base, 2 multiply total. */
        public int toValue() {
            return value;
        }
    }
}
