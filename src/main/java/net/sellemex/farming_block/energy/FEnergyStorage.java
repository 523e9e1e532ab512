/*
 * Extends NeoForge's EnergyStorage so that each real change of stored energy calls the overridable
 * onEnergyChanged hook. Receive and extract call the hook only when energy actually moved and the
 * call was not simulated. Capacity, transfer limit and energy can also be set after construction.
 */
package net.sellemex.farming_block.energy;

import net.neoforged.neoforge.energy.EnergyStorage;

public class FEnergyStorage extends EnergyStorage {

    public FEnergyStorage(int capacity, int maxReceive, int maxExtract, int energy) {
        super(capacity, maxReceive, maxExtract, energy);
    }

    // Called whenever the stored energy changes
    protected void onEnergyChanged() {
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = super.receiveEnergy(maxReceive, simulate);
        if (received > 0 && !simulate)
            onEnergyChanged();
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = super.extractEnergy(maxExtract, simulate);
        if (extracted > 0 && !simulate)
            onEnergyChanged();
        return extracted;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
        onEnergyChanged();
    }

    // A smaller capacity drops the energy above it
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        // For example, 5000 FE stored with the capacity set to 1000 leaves 1000 FE and fires the
        // hook, while raising the capacity leaves the energy as it is.
        if (this.energy > capacity)
            setEnergy(capacity);
    }

    public void setMaxTransfer(int maxTransfer) {
        this.maxReceive = maxTransfer;
        this.maxExtract = maxTransfer;
    }

    public int getMaxReceive() {
        return this.maxReceive;
    }
}
