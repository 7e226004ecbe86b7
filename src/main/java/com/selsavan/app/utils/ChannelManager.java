/*
 * Works out the app's channel type once and stores it under StorageKeys.CHANNEL_TYPE; later calls
 * return the stored value. The type is lotto if the channel name is in lotto_channels, otherwise
 * sport if it is in sport_channels, otherwise default, so a name in both arrays counts as lotto.
 * findPuppetModel returns the first entry whose URL prefix equals AppUtils.getChannelAt(2), or
 * null when none matches.
 */
package com.selsavan.app.utils;

import com.selsavan.app.R;
import com.selsavan.app.models.PuppetModel;

import cache.CacheManager;

import core.AppContext;

import java.util.Arrays;
import java.util.List;

public class ChannelManager {


  public static final int TYPE_DEFAULT = 1;
  public static final int TYPE_LOTTO = 2;
  public static final int TYPE_SPORT = 3;
  
  private static ChannelManager instance;

  public static ChannelManager getInstance() {
    if (instance == null) {
      instance = new ChannelManager();
    }
    return instance;
  }

  public PuppetModel findPuppetModel(List<PuppetModel> puppetModelList) {
    for (PuppetModel entry : puppetModelList) {
      if (AppUtils.getChannelAt(2).equals(entry.getUrlPrefix())) {
        return entry;
      }
    }

    return null;
  }

  public int getChannelType() {
    // -1 marks "not computed yet", because the three real types are 1, 2 and 3.
    int type = CacheManager.getDefault().getInt(StorageKeys.CHANNEL_TYPE, -1);
    if (type == -1) {
      if (isLottoChannel()) {
        type = TYPE_LOTTO;
      } else if (isSportChannel()) {
        type = TYPE_SPORT;
      } else {
        type = TYPE_DEFAULT;
      }
      CacheManager.getDefault().put(StorageKeys.CHANNEL_TYPE, type);

    }
    return type;
  }


  private boolean isLottoChannel() {
    return Arrays.asList(AppContext.getApplication().getResources().getStringArray(R.array.lotto_channels))
        .contains(AppContext.getChannelName());
  }

  private boolean isSportChannel() {
    return Arrays.asList(AppContext.getApplication().getResources().getStringArray(R.array.sport_channels))
        .contains(AppContext.getChannelName());
  }
}
