package app.serverlist;

import androidx.lifecycle.P_2;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h0_2;

import billing.BillingChecker;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineHandle;

import defaults.ServerDefaults;

import features.Feature;
import features.PaidFeature;

import app.server.Server;

import repository.BillingRepository;
import repository.ServerRepository;
import repository.SettingRepository;

import service.ServerStatusRefreshService;

import sort.OrderBy;
import sort.SortBy;

import app.data.server.BillingManager;
import app.data.server.SettingsRepository;

/**
 * Server list state. Sort, order, compact mode and folder grouping are read from preferences when
 * it is built.
 */
public final class ServerListViewModel extends ViewModel {
   public final ServerStatusRefreshService refreshService;
   public final ServerRepository serverRepository;
   public final SettingRepository settingsRepository;
   public final BillingRepository billingRepository;
   public final CoroutineHandle scope;
   public final CoroutineHandle backgroundScope;
   public final Q_2 getRefreshing;
   public Server selectedServer;
   public boolean isGroupByFolder;
   public SortBy serverSort;
   public OrderBy serverOrderBy;
   public boolean compactMode;
   public final Q_2 filteredServers;
   public final P_2 serverItems;
   public final Q_2 groupByFolder;

   public ServerListViewModel(ServerStatusRefreshService serverStatusRefreshService, ServerRepository serverRepository, SettingRepository settingsRepository, BillingRepository billingRepository) {
      super();
      this.refreshService = serverStatusRefreshService;
      this.serverRepository = serverRepository;
      this.settingsRepository = settingsRepository;
      this.billingRepository = billingRepository;
      this.scope = CoroutineBuilders.create();
      this.backgroundScope = CoroutineBuilders.create();
      this.getRefreshing = new Q_2();
      // A stored name that matches no value falls back to the default.
      SortBy sort = ServerDefaults.DEFAULT_SORT;
      String saved = ((SettingsRepository)settingsRepository).prefs.preferences.getString("SERVER_SORT", null);
      // A null or empty stored name keeps the default without scanning.
      if (saved != null && saved.length() != 0) {
         SortBy[] sorts = SortBy.values();
         int sortIndex = 0;

         SortBy found;
         while(true) {
            found = sort;
            if (sortIndex >= sorts.length) {
               break;
            }

            found = sorts[sortIndex];
            // Names are compared before valueOf, so an unknown name never reaches valueOf, which
            // would throw.
            if (found.name().equals(saved)) {
               found = SortBy.valueOf(saved);
               break;
            }

            ++sortIndex;
         }

         sort = found;
      }

      this.serverSort = sort;
      OrderBy defaultOrder = ServerDefaults.DEFAULT_ORDER;
      // Order follows the same rule as sort. A null, empty or unknown stored name gives the
      // default.
      saved = ((SettingsRepository)this.settingsRepository).prefs.preferences.getString("SERVER_ORDER_BY", null);
      OrderBy order = defaultOrder;
      if (saved != null) {
         order = defaultOrder;
         if (saved.length() != 0) {
            OrderBy[] orders = OrderBy.values();
            int orderIndex = 0;

            while(true) {
               order = defaultOrder;
               if (orderIndex >= orders.length) {
                  break;
               }

               order = orders[orderIndex];
               if (order.name().equals(saved)) {
                  order = OrderBy.valueOf(saved);
                  break;
               }

               ++orderIndex;
            }
         }
      }

      this.serverOrderBy = order;
      this.compactMode = ((SettingsRepository)this.settingsRepository).prefs.preferences.getBoolean("IS_COMPACT", false);
      Q_2 servers = new Q_2();
      this.filteredServers = servers;
      // The name and descriptor strings describe filterServerItems and must stay in step with its
      // signature.
      this.serverItems = h0_2.m(servers, new ServerListItemFilter(1, this, ServerListViewModel.class, "filterServerItems", "filterServerItems(Ljava/util/List;)Ljava/util/ArrayList;", 0));
      this.groupByFolder = new Q_2((Boolean)null);
      Feature folders = PaidFeature.FOLDERS;
      boolean grouped;
      // Grouping needs both the paid FOLDERS feature and the stored setting. Without the feature,
      // the setting is ignored.
      if (((BillingChecker)((BillingManager)this.billingRepository).checker).hasFeature(folders) && ((SettingsRepository)this.settingsRepository).prefs.preferences.getBoolean("IS_GROUP_BY_FOLDER", false)) {
         grouped = true;
      } else {
         grouped = false;
      }

      this.isGroupByFolder = grouped;
   }

   /**
    * Re-reads grouping by the same rule as the constructor, then reloads the list.
    */
   public final void reloadGrouping() {
      Feature folders = PaidFeature.FOLDERS;
      boolean grouped;
      if (((BillingChecker)((BillingManager)this.billingRepository).checker).hasFeature(folders) && ((SettingsRepository)this.settingsRepository).prefs.preferences.getBoolean("IS_GROUP_BY_FOLDER", false)) {
         grouped = true;
      } else {
         grouped = false;
      }

      this.isGroupByFolder = grouped;
      this.refreshServers();
   }

   public final void refreshServers() {
      // Marks the list as refreshing before the reload is launched.
      this.getRefreshing.i(true);
      CoroutineBuilders.launch(h0_2.k(this), null, new ServerListUpdater(this, null), 3);
   }
}
