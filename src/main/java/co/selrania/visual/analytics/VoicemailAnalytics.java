/*
 * Turns screen views and button taps of a voicemail app into tracking calls. Each public method
 * builds a fresh insertion-ordered map of string keys and values and hands it, with the kind
 * "state" or "action", to the tracker that the shared AnalyticsEnvironment returns for one fixed
 * key. State methods record that a screen was shown under state_title, and the first-launch ones
 * also add funnel and funnelstep. Action methods record a choice under action_title plus one or
 * two detail entries. The nested enums fix the allowed detail values per screen, and their
 * strings, not the constant names, are what gets sent; the class keeps no state besides the
 * environment and imposes no order on calls.
 */
package co.selrania.visual.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VoicemailAnalytics {

    /**
     * Source of the tracker for every call. getTracker is asked again on each call rather than
     * cached, so whatever it returns at that moment receives the event.
     */
    private AnalyticsEnvironment environment;

    /**
     * Stores the environment as given, with no null check; a null here only surfaces as a
     * NullPointerException on the first tracking call.
     */
    public VoicemailAnalytics(AnalyticsEnvironment environment) {
        this.environment = environment;
    }

    /**
     * Sends an action whose title is the same string trackVoicemailsOverview uses as its state
     * title, so the errormessage entry is what sets it apart. LinkedHashMap accepts null values,
     * so a null message is passed on as a null entry rather than failing here.
     */
    public void trackErrorConnectionAction(String errormessage) {
        // LinkedHashMap keeps insertion order, so the tracker sees the title first and then the
        // details in the order they are put. Every method in the class builds its map this same
        // way.
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "voicemails:vvmapp");
        data.put("errormessage", errormessage);
        // The tracker key is a literal repeated in every method, so a change to it has to be made
        // in each of them.
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Same shape as the connection error, with its own title plus a detailbutton entry.
     * detailbutton.getValue() runs while the map is built, so a null button throws
     * NullPointerException before anything is tracked.
     */
    public void trackErrorLoginAction(String errormessage, ErrorLoginActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "aanmeldenmislukt:vvmapp");
        data.put("errormessage", errormessage);
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Same shape and values as trackErrorLoginAction, but it takes its own enum type. A button
     * constant from the login error screen therefore cannot be passed here.
     */
    public void trackErrorSmsFailAction(String errormessage, ErrorSmsFailActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "smsversturenmislukt:vvmapp");
        data.put("errormessage", errormessage);
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Funnel state for screen 32. Titles in this funnel are numbered 10, 11, 20, 21, 30, 31, 32,
     * 33 and 40, and funnelstep follows the title except for the first screen of each tens group,
     * which drops its trailing zero. For example, title 30 sends step3 while title 32 sends
     * step32.
     */
    public void trackFirstLaunchGreetingRecord() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "32-begroetingeigen:f-vmactiveren:vvmapp");
        // Only the first-launch state methods put funnel and funnelstep; their action methods send
        // the screen title and a detail entry without them.
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step32");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Reuses the state title of screen 32, so a state and its actions match by equal title
     * strings, and the event kind tells them apart.
     */
    public void trackFirstLaunchGreetingRecordAction(FirstLaunchGreetingRecordActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "32-begroetingeigen:f-vmactiveren:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Screen 31 sends step31. Its title segment differs from that of screens 32 and 33, which
     * share one segment and differ only in the leading number.
     */
    public void trackFirstLaunchGreetingRecordName() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "31-begroetingnaam:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step31");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Takes its own enum type even though its four values equal those of
     * FirstLaunchGreetingRecordActionDetailbutton, so the caller must pick the constant from this
     * screen's enum.
     */
    public void trackFirstLaunchGreetingRecordNameAction(FirstLaunchGreetingRecordNameActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "31-begroetingnaam:f-vmactiveren:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Screen 30 sends step3, not step30, because it is the first screen of its group.
     */
    public void trackFirstLaunchGreetingSelect() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "30-begroeting:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step3");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * The detail key here is begroetingbutton rather than detailbutton. The three values are the
     * same strings that trackSettingsGreetingAction sends under that key.
     */
    public void trackFirstLaunchGreetingSelectAction(FirstLaunchGreetingSelectActionBegroetingbutton begroetingbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "30-begroeting:f-vmactiveren:vvmapp");
        data.put("begroetingbutton", begroetingbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Screen 33 shares its title segment with screen 32; only the number prefix and step33 set the
     * two apart in the data.
     */
    public void trackFirstLaunchNameRecord() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "33-begroetingeigen:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step33");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Its enum has a single constant, so each call sends the same detail value; the event only
     * records that the action happened.
     */
    public void trackFirstLaunchNameRecordAction(FirstLaunchNameRecordActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "33-begroetingeigen:f-vmactiveren:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * First funnel screen: title 10 paired with funnelstep step1.
     */
    public void trackFirstLaunchPermissionScr1() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "10-toestemming:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step1");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Unlike most action methods, the button value itself becomes action_title, and no screen
     * title or detail key is sent. For example, TOESTAAN yields a map holding only action_title =
     * toestaan.
     */
    public void trackFirstLaunchPermissionScr1Action(FirstLaunchPermissionScr1ActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Second permission screen: title 11 paired with step11.
     */
    public void trackFirstLaunchPermissionScr2() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "11-toestemmingvereist:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step11");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * For the same choice this sends exactly the map that trackFirstLaunchPermissionScr1Action
     * sends, since both enums carry weigeren and toestaan.
     */
    public void trackFirstLaunchPermissionScr2Action(FirstLaunchPermissionScr2ActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Tracked as a state only, with title 20 paired with step2.
     */
    public void trackFirstLaunchPincodeEnter() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "20-pincodeinstellen:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step2");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Title 21 paired with step21; like the entry screen, it is tracked as a state only.
     */
    public void trackFirstLaunchPincodeRepeat() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "21-pincodeherhalen:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step21");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Last screen of the funnel: title 40 paired with step4.
     */
    public void trackFirstLaunchSaveVoicemails() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "40-vmopslaan:f-vmactiveren:vvmapp");
        data.put("funnel", "f-vmactiveren");
        data.put("funnelstep", "step4");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Detail key is activatiebutton. trackNewSimActivateAction uses the same key with a different
     * enum and value.
     */
    public void trackFirstLaunchSaveVoicemailsActions(FirstLaunchSaveVoicemailsActionsActivatiebutton activatiebutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "40-vmopslaan:f-vmactiveren:vvmapp");
        data.put("activatiebutton", activatiebutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Login state with no funnel entries; trackLoginAccessCodeAction reuses this title for its
     * action.
     */
    public void trackLoginAccessCode() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "inloggen:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Puts two detail entries, inloggen before language, so the outcome and the chosen language
     * arrive in one event. A null for either argument throws before tracking.
     */
    public void trackLoginAccessCodeAction(LoginAccessCodeActionInloggen inloggen, LoginAccessCodeActionLanguage language) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "inloggen:vvmapp");
        data.put("inloggen", inloggen.getValue());
        data.put("language", language.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * State for the new-SIM screen, sent without funnel entries.
     */
    public void trackNewSimActivate() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "nieuwesimkaart:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * NewSimActivateActionActivatiebutton has only ACTIVEREN, so the detail is always activeren.
     */
    public void trackNewSimActivateAction(NewSimActivateActionActivatiebutton activatiebutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "nieuwesimkaart:vvmapp");
        data.put("activatiebutton", activatiebutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Only an action is sent for notification choices, with the chosen value under the
     * notification key.
     */
    public void trackNotificationAction(NotificationActionNotification notification) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "notification:vvmapp");
        data.put("notification", notification.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Four colon-separated segments, most specific on the left, nested under the same
     * instellingen:voicemails path as the other settings titles.
     */
    public void trackOnOff() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "Voicemailaanuit:instellingen:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * As with the permission actions, the button value replaces the title. Its two strings are
     * also values of SettingsActionToggle, so the same text appears as a title here and as a
     * toggle detail there.
     */
    public void trackOnOffAction(OnOffActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Action with no state counterpart in this class; it records cancel or submit under
     * detailbutton.
     */
    public void trackProactieverating(ProactieveratingDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "proactieverating:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * State only, with no detail entries.
     */
    public void trackRootedDeviceCheck() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "rooteddevice:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Settings screen state; both trackSettingsAction and trackSettingsAction2 reuse this title.
     */
    public void trackSettings() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "instellingen:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Shares its title with trackSettingsAction2; the key, toggle here versus clickout there, is
     * what separates a switch change from a link out.
     */
    public void trackSettingsAction(SettingsActionToggle toggle) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "instellingen:voicemails:vvmapp");
        data.put("toggle", toggle.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * SERVICE_AND_CONTACT sends service & contact, the same string the two error screens send
     * under detailbutton, but here under clickout.
     */
    public void trackSettingsAction2(SettingsAction2Clickout clickout) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "instellingen:voicemails:vvmapp");
        data.put("clickout", clickout.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Settings counterpart of trackFirstLaunchGreetingSelect: no funnel entries, and the title
     * sits under the settings path.
     */
    public void trackSettingsGreeting() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "begroeting:instellingen:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Same key and same three strings as trackFirstLaunchGreetingSelectAction, so only the title
     * separates the settings choice from the first-launch one.
     */
    public void trackSettingsGreetingAction(SettingsGreetingActionBegroetingbutton begroetingbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "begroeting:instellingen:voicemails:vvmapp");
        data.put("begroetingbutton", begroetingbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * One level deeper than trackSettingsGreeting in the title path.
     */
    public void trackSettingsGreetingDetail() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "details:begroeting:instellingen:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Its enum adds opname to the playback and speaker controls.
     */
    public void trackSettingsGreetingDetailAction(SettingsGreetingDetailActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "details:begroeting:instellingen:voicemails:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Settings counterpart of the first-launch record screens, without numbering or funnel
     * entries.
     */
    public void trackSettingsGreetingRecord() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "wijzigeneigen:begroeting:instellingen:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Uses the same four button strings as both first-launch record action enums.
     */
    public void trackSettingsGreetingRecordAction(SettingsGreetingRecordActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "wijzigeneigen:begroeting:instellingen:voicemails:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Name-recording screen under greeting settings; the title differs from
     * trackSettingsGreetingRecord only in its first segment.
     */
    public void trackSettingsGreetingRecordName() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "wijzigennaam:begroeting:instellingen:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Same four button strings as trackSettingsGreetingRecordAction, with its own enum type and
     * title.
     */
    public void trackSettingsGreetingRecordNameAction(SettingsGreetingRecordNameActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "wijzigennaam:begroeting:instellingen:voicemails:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Start screen state carrying language from the enum and appversion as a free string.
     * appversion goes in unchecked, so a null or empty value reaches the tracker as given.
     */
    public void trackStartScreen(StartScreenLanguage language, String appversion) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "start:vvmapp");
        data.put("language", language.getValue());
        data.put("appversion", appversion);
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * State only, with no detail entries.
     */
    public void trackStartScreenNotAvailableNumber() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "nietbeschikbaar:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * State for the update screen; trackStartScreenNotAvailableUpdateAction reuses this title.
     */
    public void trackStartScreenNotAvailableUpdate() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "updatebeschikbaar:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Records installeer update or overslaan under detailbutton.
     */
    public void trackStartScreenNotAvailableUpdateAction(StartScreenNotAvailableUpdateActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "updatebeschikbaar:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * State for the voicemail list; trackErrorConnectionAction sends an action with this same
     * title.
     */
    public void trackVoicemailsOverview() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Detail view, one segment deeper than the list title.
     */
    public void trackVoicemailsOverviewDetail() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "detail:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Sends one of the nine detail-screen buttons of VoicemailsOverviewDetailActionDetailbutton.
     */
    public void trackVoicemailsOverviewDetailAction(VoicemailsOverviewDetailActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "detail:voicemails:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Removed-messages list, nested under voicemails in the title path.
     */
    public void trackVoicemailsRemoved() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "verwijderdeberichten:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Its enum has only definitief verwijderen, so every call sends that value.
     */
    public void trackVoicemailsRemovedAction(VoicemailsRemovedActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "verwijderdeberichten:voicemails:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Detail of a removed message, one segment deeper than the removed list.
     */
    public void trackVoicemailsRemovedDetail() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("state_title", "detail:verwijderdeberichten:voicemails:vvmapp");
        environment.getTracker("adobe_1").track("state", data);
    }

    /**
     * Its enum repeats most detail-screen buttons and adds restore and contact choices.
     */
    public void trackVoicemailsRemovedDetailAction(VoicemailsRemovedDetailActionDetailbutton detailbutton) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("action_title", "detail:verwijderdeberichten:voicemails:vvmapp");
        data.put("detailbutton", detailbutton.getValue());
        environment.getTracker("adobe_1").track("action", data);
    }

    /**
     * Each nested enum pairs a constant with the exact string sent to the tracker. getValue
     * returns that string, so renaming a constant leaves the data unchanged, while editing the
     * string changes what is recorded.
     */
    public enum ErrorLoginActionDetailbutton {
        PROBEER_OPNIEUW("probeer opnieuw"),
        SERVICE_AND_CONTACT("service & contact");

        /**
         * Set once per constant by the constructor and never changed afterwards.
         */
        private final String value;

        ErrorLoginActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same two strings as ErrorLoginActionDetailbutton, but a separate type, so each error method
     * accepts only its own buttons.
     */
    public enum ErrorSmsFailActionDetailbutton {
        PROBEER_OPNIEUW("probeer opnieuw"),
        SERVICE_AND_CONTACT("service & contact");

        private final String value;

        ErrorSmsFailActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One of four enums carrying record, stop, afspelen and kies begroeting; the others serve
     * screen 31 and the two settings record screens.
     */
    public enum FirstLaunchGreetingRecordActionDetailbutton {
        RECORD("record"),
        STOP("stop"),
        AFSPELEN("afspelen"),
        KIES_BEGROETING("kies begroeting");

        private final String value;

        FirstLaunchGreetingRecordActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values equal FirstLaunchGreetingRecordActionDetailbutton; only the type differs, binding it
     * to trackFirstLaunchGreetingRecordNameAction.
     */
    public enum FirstLaunchGreetingRecordNameActionDetailbutton {
        RECORD("record"),
        STOP("stop"),
        AFSPELEN("afspelen"),
        KIES_BEGROETING("kies begroeting");

        private final String value;

        FirstLaunchGreetingRecordNameActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same strings as SettingsGreetingActionBegroetingbutton, sent under the begroetingbutton key.
     */
    public enum FirstLaunchGreetingSelectActionBegroetingbutton {
        UW_NUMMER("uw nummer"),
        UW_NAAM("uw naam"),
        PERSOONLIJKE_BEGROETING("persoonlijke begroeting");

        private final String value;

        FirstLaunchGreetingSelectActionBegroetingbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Two choices, whose strings become action_title directly in
     * trackFirstLaunchPermissionScr1Action.
     */
    public enum FirstLaunchPermissionScr1ActionDetailbutton {
        WEIGEREN("weigeren"),
        TOESTAAN("toestaan");

        private final String value;

        FirstLaunchPermissionScr1ActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Identical strings to FirstLaunchPermissionScr1ActionDetailbutton, used as the title by the
     * second permission action.
     */
    public enum FirstLaunchPermissionScr2ActionDetailbutton {
        WEIGEREN("weigeren"),
        TOESTAAN("toestaan");

        private final String value;

        FirstLaunchPermissionScr2ActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Two storage choices, sent under activatiebutton on funnel screen 40.
     */
    public enum FirstLaunchSaveVoicemailsActionsActivatiebutton {
        BERICHTEN_OPSLAAN_OP_TOESTEL("berichten opslaan op toestel"),
        BERICHTEN_OPSLAAN_IN_APP("berichten opslaan in app");

        private final String value;

        FirstLaunchSaveVoicemailsActionsActivatiebutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Result of the login attempt, sent under the inloggen key.
     */
    public enum LoginAccessCodeActionInloggen {
        SUCCESS("success"),
        FAIL("fail");

        private final String value;

        LoginAccessCodeActionInloggen(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same strings as StartScreenLanguage but a separate type, used only for the login action.
     */
    public enum LoginAccessCodeActionLanguage {
        NEDERLANDS("nederlands"),
        ENGELS("engels");

        private final String value;

        LoginAccessCodeActionLanguage(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Single constant, so trackNewSimActivateAction always sends activeren.
     */
    public enum NewSimActivateActionActivatiebutton {
        ACTIVEREN("activeren");

        private final String value;

        NewSimActivateActionActivatiebutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Four notification choices, each sent as the value of the notification key.
     */
    public enum NotificationActionNotification {
        OPEN_VOICEMAIL("open voicemail"),
        LISTEN("listen"),
        SEND_MESSAGE("send message"),
        CALL_BACK("call back");

        private final String value;

        NotificationActionNotification(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Its strings become action_title in trackOnOffAction, and they equal the first two
     * SettingsActionToggle values.
     */
    public enum OnOffActionDetailbutton {
        VOICEMAIL_AAN("voicemail aan"),
        VOICEMAIL_UIT("voicemail uit");

        private final String value;

        OnOffActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Cancel or submit, sent under detailbutton by trackProactieverating.
     */
    public enum ProactieveratingDetailbutton {
        CANCEL("cancel"),
        SUBMIT("submit");

        private final String value;

        ProactieveratingDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Covers two switches, each with an on and an off value, so one string names both the switch
     * and its new state.
     */
    public enum SettingsActionToggle {
        VOICEMAIL_AAN("voicemail aan"),
        VOICEMAIL_UIT("voicemail uit"),
        VISUAL_VOICE_MAIL_AAN("visual voice mail aan"),
        VISUAL_VOICE_MAIL_UIT("visual voice mail uit");

        private final String value;

        SettingsActionToggle(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Link-out choices for trackSettingsAction2, sent under clickout.
     */
    public enum SettingsAction2Clickout {
        BEZOEK_HET_FORUM("bezoek het forum"),
        SERVICE_AND_CONTACT("service & contact");

        private final String value;

        SettingsAction2Clickout(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Mirrors FirstLaunchGreetingSelectActionBegroetingbutton value for value.
     */
    public enum SettingsGreetingActionBegroetingbutton {
        UW_NUMMER("uw nummer"),
        UW_NAAM("uw naam"),
        PERSOONLIJKE_BEGROETING("persoonlijke begroeting");

        private final String value;

        SettingsGreetingActionBegroetingbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Playback and speaker controls plus opname for the greeting detail screen.
     */
    public enum SettingsGreetingDetailActionDetailbutton {
        AFSPELEN("afspelen"),
        PAUZE("pauze"),
        SPEAKER_AAN("speaker aan"),
        SPEAKER_UIT("speaker uit"),
        OPNAME("opname");

        private final String value;

        SettingsGreetingDetailActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same four strings as the first-launch record enums, tied to
     * trackSettingsGreetingRecordAction.
     */
    public enum SettingsGreetingRecordActionDetailbutton {
        RECORD("record"),
        STOP("stop"),
        AFSPELEN("afspelen"),
        KIES_BEGROETING("kies begroeting");

        private final String value;

        SettingsGreetingRecordActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same four strings again, tied to trackSettingsGreetingRecordNameAction.
     */
    public enum SettingsGreetingRecordNameActionDetailbutton {
        RECORD("record"),
        STOP("stop"),
        AFSPELEN("afspelen"),
        KIES_BEGROETING("kies begroeting");

        private final String value;

        SettingsGreetingRecordNameActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Language sent with the start screen state; values match LoginAccessCodeActionLanguage.
     */
    public enum StartScreenLanguage {
        NEDERLANDS("nederlands"),
        ENGELS("engels");

        private final String value;

        StartScreenLanguage(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The two choices on the update screen.
     */
    public enum StartScreenNotAvailableUpdateActionDetailbutton {
        INSTALLEER_UPDATE("installeer update"),
        OVERSLAAN("overslaan");

        private final String value;

        StartScreenNotAvailableUpdateActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Nine buttons of the message detail screen. VoicemailsRemovedDetailActionDetailbutton has all
     * of these except delen and adds bekijk contact and zet terug.
     */
    public enum VoicemailsOverviewDetailActionDetailbutton {
        AFSPELEN("afspelen"),
        PAUZE("pauze"),
        SPEAKER_AAN("speaker aan"),
        SPEAKER_UIT("speaker uit"),
        BELLEN("bellen"),
        DELEN("delen"),
        SMS("sms"),
        MARKEREN_ALS_ONGELEZEN("markeren als ongelezen"),
        VERWIJDEREN("verwijderen");

        private final String value;

        VoicemailsOverviewDetailActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Single constant, so trackVoicemailsRemovedAction always sends definitief verwijderen.
     */
    public enum VoicemailsRemovedActionDetailbutton {
        DEFINITIEF_VERWIJDEREN("definitief verwijderen");

        private final String value;

        VoicemailsRemovedActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Ten buttons for a removed message; zet terug is one of its values.
     */
    public enum VoicemailsRemovedDetailActionDetailbutton {
        AFSPELEN("afspelen"),
        PAUZE("pauze"),
        SPEAKER_AAN("speaker aan"),
        SPEAKER_UIT("speaker uit"),
        BELLEN("bellen"),
        SMS("sms"),
        BEKIJK_CONTACT("bekijk contact"),
        MARKEREN_ALS_ONGELEZEN("markeren als ongelezen"),
        ZET_TERUG("zet terug"),
        VERWIJDEREN("verwijderen");

        private final String value;

        VoicemailsRemovedDetailActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Declared after the other enums but used by trackFirstLaunchNameRecordAction; its only value
     * is verwijder opname.
     */
    public enum FirstLaunchNameRecordActionDetailbutton {
        VERWIJDER_OPNAME("verwijder opname");

        private final String value;

        FirstLaunchNameRecordActionDetailbutton(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
