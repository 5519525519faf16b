/*
 * A plain holder for one tracking call's send variables: every field is a public String, null
 * until set, with no checks or defaults. It carries the connection settings, the page name and
 * channel, prop1 to prop75, hier1, eVar1 to eVar100, three list variables, products, events,
 * campaign, and the link-tracking variable and event lists.
 */
package app.param.base;

/**
 * SiteCatalystの送信変数（ページ名・チャネル・prop・eVar・hier・list・products・events 等）を保持するModel
 */
public class TrackVariables {
    /**
     * Account and connection settings of the call, set alongside the per-page variables below.
     */
    public String account;
    public String charSet;
    public String currencyCode;
    public String trackingServer;
    public String visitorID;

    public String pageName;
    public String channel;

    /**
     * The 75 traffic variables, numbered from 1; a field left null is simply not filled.
     */
    public String prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, prop10, prop11, prop12,
            prop13, prop14, prop15, prop16, prop17, prop18, prop19, prop20, prop21, prop22, prop23,
            prop24, prop25, prop26, prop27, prop28, prop29, prop30, prop31, prop32, prop33, prop34,
            prop35, prop36, prop37, prop38, prop39, prop40, prop41, prop42, prop43, prop44, prop45,
            prop46, prop47, prop48, prop49, prop50, prop51, prop52, prop53, prop54, prop55, prop56,
            prop57, prop58, prop59, prop60, prop61, prop62, prop63, prop64, prop65, prop66, prop67,
            prop68, prop69, prop70, prop71, prop72, prop73, prop74, prop75;

    public String hier1;

    /**
     * The 100 conversion variables, numbered from 1 like the props.
     */
    public String eVar1, eVar2, eVar3, eVar4, eVar5, eVar6, eVar7, eVar8, eVar9, eVar10, eVar11, eVar12,
            eVar13, eVar14, eVar15, eVar16, eVar17, eVar18, eVar19, eVar20, eVar21, eVar22, eVar23,
            eVar24, eVar25, eVar26, eVar27, eVar28, eVar29, eVar30, eVar31, eVar32, eVar33, eVar34,
            eVar35, eVar36, eVar37, eVar38, eVar39, eVar40, eVar41, eVar42, eVar43, eVar44, eVar45,
            eVar46, eVar47, eVar48, eVar49, eVar50, eVar51, eVar52, eVar53, eVar54, eVar55, eVar56,
            eVar57, eVar58, eVar59, eVar60, eVar61, eVar62, eVar63, eVar64, eVar65, eVar66, eVar67,
            eVar68, eVar69, eVar70, eVar71, eVar72, eVar73, eVar74, eVar75, eVar76, eVar77, eVar78,
            eVar79, eVar80, eVar81, eVar82, eVar83, eVar84, eVar85, eVar86, eVar87, eVar88, eVar89,
            eVar90, eVar91, eVar92, eVar93, eVar94, eVar95, eVar96, eVar97, eVar98, eVar99, eVar100;

    public String list1, list2, list3;
    public String products;
    public String events;
    public String campaign;
    /**
     * The link-tracking variable and event lists, for calls that track a link.
     */
    public String linkTrackVars;
    public String linkTrackEvents;
}
