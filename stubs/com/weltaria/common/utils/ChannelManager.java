// Stand-in for the SDK's channel: the channel id set at run time, channel and market from the config.
package com.weltaria.common.utils;

import com.weltaria.app.util.AppUtils;
import com.weltaria.common.UserApp;

public class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();
    private int channelId;

    public static ChannelManager getInstance() { return INSTANCE; }

    public void setChannelId(int channelId) { this.channelId = channelId; }

    public int getChannelId() { return channelId; }

    public String getChannel() { return AppUtils.getConfigValue(UserApp.curApp(), "Channel"); }

    public String getMarketName() { return AppUtils.getConfigValue(UserApp.curApp(), "MarketName"); }
}
