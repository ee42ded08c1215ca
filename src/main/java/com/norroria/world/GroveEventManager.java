/*
 * Runs random ambient events for players standing in the void grove biome, checked once a second
 * per level. Two maps keyed by player UUID hold absolute game times: NEXT_EVENT is the earliest
 * tick for that player's next event, and MINI_STORMS is when their local storm ends. Spectators
 * and players outside the biome lose only their mini storm entry, so their event cooldown carries
 * over when they return. Inside the biome, a player may get a stormglass shard during an active
 * void storm, keeps any running mini storm going, and may roll one of five events.
 */
package com.norroria.world;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.LostSoulEntity;
import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModExpansionRegistry;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public final class GroveEventManager {
    private static final Map<UUID, Long> NEXT_EVENT = new HashMap<>();
    private static final Map<UUID, Long> MINI_STORMS = new HashMap<>();

    private GroveEventManager() {
    }

    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(GroveEventManager::tick);
    }

    private static void tick(ServerLevel level) {
        // Only every 20th tick passes, so the 400-tick shard check and the mini storm particles
        // also run at one-second steps; 400 is a multiple of 20, so that check is still reached.
        if(level.getGameTime()%20L!=0L)return;
        for(ServerPlayer player:level.players()){
            UUID id=player.getUUID();if(player.isSpectator()||!level.getBiome(player.blockPosition()).is(VoidStormManager.VOID_GROVE)){MINI_STORMS.remove(id);continue;}
            if(VoidStormManager.isActiveAt(level,player.blockPosition())&&level.getGameTime()%400L==0L&&level.getRandom().nextFloat()<0.28F)spawnStormglass(level,player);
            // An expired storm is removed on the first check at or after its end time; until then
            // it emits particles once a second.
            Long stormEnd=MINI_STORMS.get(id);if(stormEnd!=null){if(stormEnd<=level.getGameTime())MINI_STORMS.remove(id);else localStormTick(level,player);}
            // A player seen for the first time waits 600 ticks; putIfAbsent stores that default so
            // it does not slide forward each second. First seen at 2000 means no event before
            // 2600.
            long next=NEXT_EVENT.getOrDefault(id,level.getGameTime()+600L);
            // Once due, each one-second check fires only with probability groveEventChance. A
            // chance of 0.1 fires on about one check in ten; the others just retry a second later.
            if(level.getGameTime()<next||level.getRandom().nextDouble()>NorroRiaConfig.INSTANCE.groveEventChance){NEXT_EVENT.putIfAbsent(id,next);continue;}
            trigger(level,player,level.getRandom().nextInt(5));
            // nextInt(2401) gives 0 to 2400, so the next event waits 1800 to 4200 ticks.
            NEXT_EVENT.put(id,level.getGameTime()+1800L+level.getRandom().nextInt(2401));
        }
    }

    /**
     * Event numbers 0 to 3 map to the named events; 4 falls to default and starts a 240-tick mini
     * storm, which gets twelve particle updates under the one-second gate.
     */
    private static void trigger(ServerLevel level, ServerPlayer player, int event) {
        switch(event){
            case 0->whisper(level,player);case 1->crystalSurge(level,player);case 2->riftPulse(level,player);case 3->wanderingSpirit(level,player);
            default->{MINI_STORMS.put(player.getUUID(),level.getGameTime()+240L);player.sendOverlayMessage(Component.translatable("event.norroria.mini_storm"));level.playSound(null,player.blockPosition(),ModSounds.GROVE_RARE_EVENT,SoundSource.AMBIENT,0.72F,0.72F);}
        }
    }

    /**
     * Draws 14 particles evenly spaced on a five-block circle around the player.
     */
    private static void whisper(ServerLevel level, ServerPlayer player){player.sendOverlayMessage(Component.translatable("event.norroria.whisper"));level.playSound(null,player.blockPosition(),ModSounds.GROVE_WHISPER,SoundSource.AMBIENT,0.58F,0.9F+level.getRandom().nextFloat()*0.22F);for(int i=0;i<14;i++){double angle=Math.PI*2*i/14.0D;level.sendParticles(ModParticles.VOID,player.getX()+Math.cos(angle)*5.0D,player.getY()+0.4D,player.getZ()+Math.sin(angle)*5.0D,1,0.1,0.2,0.1,0.0);}}
    /**
     * Samples up to 64 random spots within 12 blocks horizontally and 6 vertically, stopping after
     * 10 crystal or sprout hits. The chime plays even when nothing is found.
     */
    private static void crystalSurge(ServerLevel level, ServerPlayer player){player.sendOverlayMessage(Component.translatable("event.norroria.crystal_surge"));int found=0;for(int i=0;i<64&&found<10;i++){BlockPos pos=player.blockPosition().offset(level.getRandom().nextInt(25)-12,level.getRandom().nextInt(13)-6,level.getRandom().nextInt(25)-12);if(level.getBlockState(pos).is(ModBlocks.VOID_CRYSTAL_BLOCK)||level.getBlockState(pos).is(ModBlocks.CRYSTAL_SPROUT)){found++;level.sendParticles(ModParticles.VOID_SPARK,pos.getX()+0.5,pos.getY()+0.7,pos.getZ()+0.5,12,0.45,0.65,0.45,0.025);}}level.playSound(null,player.blockPosition(),ModSounds.CRYSTAL_CHIME,SoundSource.AMBIENT,0.7F,1.15F);}
    /**
     * Gives a 24-tick ambient darkness with no particles, then draws three rune rings of radius 2,
     * 4 and 6 with 18 points each.
     */
    private static void riftPulse(ServerLevel level, ServerPlayer player){player.sendOverlayMessage(Component.translatable("event.norroria.rift_pulse"));player.addEffect(new MobEffectInstance(MobEffects.DARKNESS,24,0,true,false));level.playSound(null,player.blockPosition(),ModSounds.RIFT_OPEN,SoundSource.AMBIENT,0.65F,1.1F);for(int ring=1;ring<=3;ring++)for(int i=0;i<18;i++){double angle=Math.PI*2*i/18.0D;level.sendParticles(ModParticles.VOID_RUNE,player.getX()+Math.cos(angle)*ring*2.0D,player.getY()+0.15D,player.getZ()+Math.sin(angle)*ring*2.0D,1,0.02,0.03,0.02,0.0);}}
    /**
     * Places the spirit 18 blocks away horizontally at a random angle and two blocks up. If create
     * returns null, there is no message and no sound.
     */
    private static void wanderingSpirit(ServerLevel level, ServerPlayer player){LostSoulEntity soul=ModExpansionRegistry.LOST_SOUL.create(level,EntitySpawnReason.EVENT);if(soul==null)return;double angle=level.getRandom().nextDouble()*Math.PI*2.0D;soul.setPos(player.getX()+Math.cos(angle)*18.0D,player.getY()+2.0D,player.getZ()+Math.sin(angle)*18.0D);level.addFreshEntity(soul);player.sendOverlayMessage(Component.translatable("event.norroria.wandering_spirit"));level.playSound(null,soul.blockPosition(),ModSounds.GROVE_DISTANT_CREATURE,SoundSource.AMBIENT,0.62F,1.12F);}
    private static void localStormTick(ServerLevel level, ServerPlayer player){level.sendParticles(ModParticles.VOID,player.getX(),player.getY()+2.0D,player.getZ(),9,7.0,3.5,7.0,0.01);level.sendParticles(ModParticles.VOID_SPARK,player.getX(),player.getY()+1.2D,player.getZ(),3,5.0,2.0,5.0,0.008);}
    /**
     * Drops a glowing, long-lived shard 3 to 8 blocks from the player at a random angle, one block
     * above their feet.
     */
    private static void spawnStormglass(ServerLevel level, ServerPlayer player){double angle=level.getRandom().nextDouble()*Math.PI*2.0D,radius=3.0D+level.getRandom().nextDouble()*5.0D;ItemEntity shard=new ItemEntity(level,player.getX()+Math.cos(angle)*radius,player.getY()+1.0D,player.getZ()+Math.sin(angle)*radius,new ItemStack(ModExpansionRegistry.STORMGLASS_SHARD));shard.setGlowingTag(true);shard.setExtendedLifetime();level.addFreshEntity(shard);level.sendParticles(ModParticles.VOID_SPARK,shard.getX(),shard.getY(),shard.getZ(),14,0.35,0.5,0.35,0.025);level.playSound(null,shard.blockPosition(),ModSounds.CRYSTAL_CHIME,SoundSource.AMBIENT,0.8F,0.72F);}
}
