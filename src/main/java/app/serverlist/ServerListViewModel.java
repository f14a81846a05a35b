/*
 * Holds the server list screen's state. Sort field, sort order, compact mode and folder grouping
 * are read from shared preferences when the view model is built, and grouping also needs the
 * FOLDERS feature from the billing repository's local store. Items posted to serverItems are
 * mapped through ServerListItemFilter, which refers to filterServerItems, to produce
 * visibleServerItems. refreshServers sets refreshing to true and launches a ServerListUpdater
 * coroutine in the view model scope. reloadGrouping recomputes grouping before it refreshes, so
 * later preference or feature changes take effect.
 */
package app.serverlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.billing.BillingChecker;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.defaults.ServerDefaults;

import app.billing.Feature2;

import app.server.Server;
import app.server.ServerItem;

import java.util.ArrayList;
import java.util.List;

import app.data.repository.BillingRepository;
import app.data.server.ServerRepository;
import app.data.repository.SettingRepository;

import app.service.ServerStatusRefreshService;

import sort.OrderBy;
import sort.SortBy;

import app.data.server.BillingManager;
import app.data.server.SettingsRepository;

public final class ServerListViewModel extends ViewModel {
   public final ServerStatusRefreshService refreshService;
   public final ServerRepository serverRepository;
   public final SettingRepository settingsRepository;
   public final BillingRepository billingRepository;
   public final CoroutineContext dispatcher;
   public final CoroutineContext backgroundDispatcher;
   public final MutableLiveData<Boolean> refreshing;
   public Server deletedServer;
   public boolean isGroupByFolder;
   public SortBy serverSort;
   public OrderBy serverOrderBy;
   public boolean compactMode;
   public final MutableLiveData<List<ServerItem>> serverItems;
   public final LiveData<ArrayList<ServerItem>> visibleServerItems;
   public final MutableLiveData<Boolean> isListEmpty;

   public ServerListViewModel(ServerStatusRefreshService refreshService, ServerRepository serverRepository, SettingRepository settingsRepository, BillingRepository billingRepository) {
      super();
      this.refreshService = refreshService;
      this.serverRepository = serverRepository;
      this.settingsRepository = settingsRepository;
      this.billingRepository = billingRepository;
      this.dispatcher = Dispatchers.getIO();
      this.backgroundDispatcher = Dispatchers.getIO();
      this.refreshing = new MutableLiveData<>();
      // A stored name that matches no value falls back to the default.
      SortBy sort = ServerDefaults.DEFAULT_SORT;
      String saved = ((SettingsRepository)settingsRepository).prefs.sharedPreferences.getString("SERVER_SORT", null);
      // A missing or empty preference keeps the default without scanning.
      if (saved != null && saved.length() != 0) {
         SortBy[] sorts = SortBy.values();
         int sortIndex = 0;

         SortBy found;
         // A linear scan over the enum constants. valueOf is reached only after a name has
         // matched, so an unknown stored name cannot throw IllegalArgumentException. If the loop
         // runs past the end, found is reset to the default sort.
         while(true) {
            found = sort;
            if (sortIndex >= sorts.length) {
               break;
            }

            found = sorts[sortIndex];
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
      // Order follows the same rule as sort: a null, empty or unmatched name leaves
      // ServerDefaults.DEFAULT_ORDER.
      saved = ((SettingsRepository)this.settingsRepository).prefs.sharedPreferences.getString("SERVER_ORDER_BY", null);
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
      // Compact mode is off unless the preference was saved as true.
      this.compactMode = ((SettingsRepository)this.settingsRepository).prefs.sharedPreferences.getBoolean("IS_COMPACT", false);
      MutableLiveData servers = new MutableLiveData();
      this.serverItems = servers;
      // Transformations.map recomputes the visible list on the main thread each time serverItems
      // changes, but only while the result has an active observer.
      this.visibleServerItems = Transformations.map(servers, new ServerListItemFilter(1, this, ServerListViewModel.class, "filterServerItems", "filterServerItems(Ljava/util/List;)Ljava/util/ArrayList;", 0));
      // Created holding null rather than left unset, so an observer that attaches before any
      // update receives null.
      this.isListEmpty = new MutableLiveData<>((Boolean)null);
      Feature2 folders = Feature2.FOLDERS;
      boolean grouped;
      // Grouping needs both the FOLDERS feature and the stored preference. Without the feature, a
      // saved true is ignored.
      if (((BillingChecker)((BillingManager)this.billingRepository).localStore).hasFeature(folders) && ((SettingsRepository)this.settingsRepository).prefs.sharedPreferences.getBoolean("IS_GROUP_BY_FOLDER", false)) {
         grouped = true;
      } else {
         grouped = false;
      }

      this.isGroupByFolder = grouped;
   }

   /**
    * Repeats the constructor's grouping check so that a changed preference or feature state is
    * picked up, then reloads the list in the new mode.
    */
   public final void reloadGrouping() {
      Feature2 folders = Feature2.FOLDERS;
      boolean grouped;
      if (((BillingChecker)((BillingManager)this.billingRepository).localStore).hasFeature(folders) && ((SettingsRepository)this.settingsRepository).prefs.sharedPreferences.getBoolean("IS_GROUP_BY_FOLDER", false)) {
         grouped = true;
      } else {
         grouped = false;
      }

      this.isGroupByFolder = grouped;
      this.refreshServers();
   }

   public final void refreshServers() {
      // postValue lets this be called from any thread. Observers see true only after the main
      // thread handles the posted value.
      this.refreshing.postValue(true);
      // Because the coroutine is launched in viewModelScope, it is cancelled when the view model
      // is cleared. The empty context adds nothing to the scope's own context.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerListUpdater(this));
   }
}
