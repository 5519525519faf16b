/*
 * Top-level record for a client element that bundles every optional section the service can
 * return, from abroad, hall, mono and nijikai blocks to header, status and list data. Simple XML
 * fills only the sections present in the response and leaves the rest null, so one class serves
 * whatever mix of sections arrives. Callers must null-check each section before reading it.
 * strict=false stops unknown elements from failing the parse.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="client", strict=false)
public class Client {
    /**
     * The order of the fields has no effect on parsing, because Simple XML matches each child by
     * its element name. Adding a section therefore takes one more annotated field that carries the
     * new name.
     */
    @Element(name="abroad_catch_image", required=false) public AbroadCatchImage abroadCatchImage;
    @Element(name="abroad_detail", required=false) public AbroadDetail abroadDetail;
    @Element(name="abroad_header", required=false) public AbroadHeader abroadHeader;
    @Element(name="available_products", required=false) public AvailableProducts availableProducts;
    @Element(name="client_header", required=false) public ClientHeader clientHeader;
    @Element(name="client_uketsuke_status", required=false) public ClientUketsukeStatus clientUketsukeStatus;
    @Element(name="concept_movie", required=false) public ConceptMovie conceptMovie;
    @Element(name="hall_access_kengaku_yoyaku", required=false) public HallAccessKengakuYoyaku hallAccessKengakuYoyaku;
    @Element(name="hall_access_list", required=false) public HallAccessList hallAccessList;
    @Element(name="hall_access_main", required=false) public HallAccessMain hallAccessMain;
    @Element(name="hall_basic_report_image", required=false) public HallBasicReportImage hallBasicReportImage;
    @Element(name="hall_budget", required=false) public HallBudget hallBudget;
    @Element(name="hall_catch_image", required=false) public HallCatchImage hallCatchImage;
    /**
     * hall_charge_plan and hall_charge_plan2 are separate elements mapped to separate types, so
     * each is filled or left null on its own.
     */
    @Element(name="hall_charge_plan", required=false) public HallChargePlan hallChargePlan;
    @Element(name="hall_charge_plan2", required=false) public HallChargePlan2 hallChargePlan2;
    @Element(name="hall_detail", required=false) public HallDetail hallDetail;
    @Element(name="hall_header", required=false) public HallHeader hallHeader;
    @Element(name="hall_report_plus_format_list", required=false) public HallReportPlusFormatList hallReportPlusFormatList;
    @Element(name="hall_top_three_points", required=false) public HallTopThreePoints hallTopThreePoints;
    @Element(name="hp_link", required=false) public HpLink hpLink;
    @Element(name="mono_access", required=false) public MonoAccess monoAccess;
    @Element(name="mono_catch_image", required=false) public MonoCatchImage monoCatchImage;
    @Element(name="mono_detail", required=false) public MonoDetail monoDetail;
    @Element(name="mono_header", required=false) public MonoHeader monoHeader;
    @Element(name="nijikai_access", required=false) public NijikaiAccess nijikaiAccess;
    @Element(name="nijikai_catch_image", required=false) public NijikaiCatchImage nijikaiCatchImage;
    @Element(name="nijikai_charge_list", required=false) public NijikaiChargeList nijikaiChargeList;
    @Element(name="nijikai_detail", required=false) public NijikaiDetail nijikaiDetail;
    @Element(name="nijikai_header", required=false) public NijikaiHeader nijikaiHeader;
    @Element(name="nomble_list", required=false) public NombleList nombleList;
    @Element(name="recommend_chapel_list", required=false) public RecommendChapelList recommendChapelList;
    @Element(name="resort_header", required=false) public ResortHeader resortHeader;
}
