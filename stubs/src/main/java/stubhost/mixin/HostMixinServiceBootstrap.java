package stubhost.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Host part (not a stand-in): names HostMixinService to Mixin's service loader. */
public class HostMixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "jlme-host";
    }

    @Override
    public String getServiceClassName() {
        return HostMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
