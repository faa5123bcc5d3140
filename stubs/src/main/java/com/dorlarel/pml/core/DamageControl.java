package com.dorlarel.pml.core;

/**
 * Stand-in for pml's DamageControl: the ledger of one hit. It holds the original damage, the bonuses
 * added during the hit, the armour, enchantment and special reductions and the absorption the hit met.
 * calculateFinalDamage(amount) applies the bonuses and the special reduction to a damage amount; pml
 * sets the damage dealt to calculateFinalDamage(the damage event's amount).
 */
public class DamageControl {
    private final float originalDamage;
    private float baseFlatBonus;
    private float basePercentBonus;
    private float flatBonus;
    private float percentBonus;
    private float specialReduction;
    private float armorReduction;
    private float enchantmentReduction;
    private float originalAbsorption;

    public DamageControl(float originalDamage, float originalAbsorption) {
        this.originalDamage = originalDamage;
        this.originalAbsorption = originalAbsorption;
    }

    /** The damage the hit started with. */
    public float getOriginalDamage() {
        return originalDamage;
    }

    /** Added to the amount before the base percent. */
    public void addBaseFlatBonus(float bonus) {
        baseFlatBonus += bonus;
    }

    /** Scales the amount plus the base flat bonuses (0.1 = +10%). */
    public void addBasePercentBonus(float bonus) {
        basePercentBonus += bonus;
    }

    /** Added after the base percent. */
    public void addFlatBonus(float bonus) {
        flatBonus += bonus;
    }

    /** Scales everything before it (0.1 = +10%). */
    public void addPercentBonus(float bonus) {
        percentBonus += bonus;
    }

    /** Taken off the end result. */
    public void addSpecialReduction(float reduction) {
        specialReduction += reduction;
    }

    public float getArmorReduction() {
        return armorReduction;
    }

    public void setArmorReduction(float armorReduction) {
        this.armorReduction = armorReduction;
    }

    public float getEnchantmentReduction() {
        return enchantmentReduction;
    }

    public void setEnchantmentReduction(float enchantmentReduction) {
        this.enchantmentReduction = enchantmentReduction;
    }

    /** The target's absorption when the hit started (or as last stored). */
    public float getOriginalAbsorption() {
        return originalAbsorption;
    }

    public void setOriginalAbsorption(float originalAbsorption) {
        this.originalAbsorption = originalAbsorption;
    }

    /** ((amount + base flat) * (1 + base percent) + flat) * (1 + percent) - special, at least 0. */
    public float calculateFinalDamage(float amount) {
        float base = (amount + baseFlatBonus) * (1.0F + basePercentBonus);
        float total = (base + flatBonus) * (1.0F + percentBonus) - specialReduction;
        return Math.max(0.0F, total);
    }
}
