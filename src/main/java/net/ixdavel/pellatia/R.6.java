package net.ixdavel.pellatia;

/**
 * Generated resource ids.
 */
public final class R {
  public static final class string {
    public static int library_androidx_fragment__fragment_ktx_licenseId = 0x7f1305f9;

    public static int library_androidx_fragment__fragment_ktx_licenseIds = 0x7f1305fa;

    public static int library_androidx_fragment__fragment_ktx_owner = 0x7f1305fb;

    public static int library_androidx_fragment__fragment_ktx_repositoryLink = 0x7f1305fc;

    public static int library_androidx_fragment__fragment_libraryArtifactId = 0x7f1305fd;

    public static int library_androidx_fragment__fragment_libraryDescription = 0x7f1305fe;

    public static int library_androidx_fragment__fragment_libraryName = 0x7f1305ff;

    public static int library_androidx_fragment__fragment_libraryVersion = 0x7f130600;

    public static int library_androidx_fragment__fragment_libraryWebsite = 0x7f130601;

    public static int library_androidx_fragment__fragment_licenseId = 0x7f130602;

    public static int library_androidx_fragment__fragment_licenseIds = 0x7f130603;

    public static int library_androidx_fragment__fragment_owner = 0x7f130604;

    public static int library_androidx_fragment__fragment_repositoryLink = 0x7f130605;

    public static int library_androidx_interpolator__interpolator_author = 0x7f130606;

    public static int library_androidx_interpolator__interpolator_isOpenSource = 0x7f130607;

    public static int library_androidx_interpolator__interpolator_libraryArtifactId = 0x7f130608;

    public static int library_androidx_interpolator__interpolator_libraryDescription = 0x7f130609;

    public static int library_androidx_interpolator__interpolator_libraryName = 0x7f13060a;

    public static int library_androidx_interpolator__interpolator_libraryVersion = 0x7f13060b;

    public static int library_androidx_interpolator__interpolator_libraryWebsite = 0x7f13060c;

    public static int library_androidx_interpolator__interpolator_licenseId = 0x7f13060d;

    public static int library_androidx_interpolator__interpolator_licenseIds = 0x7f13060e;

    public static int library_androidx_interpolator__interpolator_owner = 0x7f13060f;

    public static int library_androidx_interpolator__interpolator_repositoryLink = 0x7f130610;

    public static int library_androidx_legacy__legacy_preference_v14_author = 0x7f130611;

    public static int library_androidx_legacy__legacy_preference_v14_isOpenSource = 0x7f130612;

    public static int library_androidx_legacy__legacy_preference_v14_libraryArtifactId = 0x7f130613;

    public static int library_androidx_legacy__legacy_preference_v14_libraryDescription = 0x7f130614;

    public static int library_androidx_legacy__legacy_preference_v14_libraryName = 0x7f130615;

    public static int library_androidx_legacy__legacy_preference_v14_libraryVersion = 0x7f130616;

    public static int library_androidx_legacy__legacy_preference_v14_libraryWebsite = 0x7f130617;

    public static int library_androidx_legacy__legacy_preference_v14_licenseId = 0x7f130618;

    public static int library_androidx_legacy__legacy_preference_v14_licenseIds = 0x7f130619;

    public static int library_androidx_legacy__legacy_preference_v14_owner = 0x7f13061a;

    public static int library_androidx_legacy__legacy_preference_v14_repositoryLink = 0x7f13061b;

    public static int library_androidx_legacy__legacy_support_core_ui_author = 0x7f13061c;

    public static int library_androidx_legacy__legacy_support_core_ui_isOpenSource = 0x7f13061d;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryArtifactId = 0x7f13061e;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryDescription = 0x7f13061f;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryName = 0x7f130620;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryVersion = 0x7f130621;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryWebsite = 0x7f130622;

    public static int library_androidx_legacy__legacy_support_core_ui_licenseId = 0x7f130623;

    public static int library_androidx_legacy__legacy_support_core_ui_licenseIds = 0x7f130624;

    public static int library_androidx_legacy__legacy_support_core_ui_owner = 0x7f130625;

    public static int library_androidx_legacy__legacy_support_core_ui_repositoryLink = 0x7f130626;

    public static int library_androidx_legacy__legacy_support_core_utils_author = 0x7f130627;

    public static int library_androidx_legacy__legacy_support_core_utils_isOpenSource = 0x7f130628;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryArtifactId = 0x7f130629;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryDescription = 0x7f13062a;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryName = 0x7f13062b;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryVersion = 0x7f13062c;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryWebsite = 0x7f13062d;

    public static int library_androidx_legacy__legacy_support_core_utils_licenseId = 0x7f13062e;

    public static int library_androidx_legacy__legacy_support_core_utils_licenseIds = 0x7f13062f;

    public static int library_androidx_legacy__legacy_support_core_utils_owner = 0x7f130630;

    public static int library_androidx_legacy__legacy_support_core_utils_repositoryLink = 0x7f130631;

    public static int library_androidx_legacy__legacy_support_v4_author = 0x7f130632;

    public static int library_androidx_legacy__legacy_support_v4_isOpenSource = 0x7f130633;

    public static int library_androidx_legacy__legacy_support_v4_libraryArtifactId = 0x7f130634;

    public static int library_androidx_legacy__legacy_support_v4_libraryDescription = 0x7f130635;

    public static int library_androidx_legacy__legacy_support_v4_libraryName = 0x7f130636;

    public static int library_androidx_legacy__legacy_support_v4_libraryVersion = 0x7f130637;

    public static int library_androidx_legacy__legacy_support_v4_libraryWebsite = 0x7f130638;

    public static int library_androidx_legacy__legacy_support_v4_licenseId = 0x7f130639;

    public static int library_androidx_legacy__legacy_support_v4_licenseIds = 0x7f13063a;

    public static int library_androidx_legacy__legacy_support_v4_owner = 0x7f13063b;

    public static int library_androidx_legacy__legacy_support_v4_repositoryLink = 0x7f13063c;

    public static int library_androidx_lifecycle__lifecycle_common_author = 0x7f13063d;

    public static int library_androidx_lifecycle__lifecycle_common_isOpenSource = 0x7f13063e;

    public static int library_androidx_lifecycle__lifecycle_common_java8_author = 0x7f13063f;

    public static int library_androidx_lifecycle__lifecycle_common_java8_isOpenSource = 0x7f130640;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryArtifactId = 0x7f130641;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryDescription = 0x7f130642;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryName = 0x7f130643;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryVersion = 0x7f130644;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryWebsite = 0x7f130645;

    public static int library_androidx_lifecycle__lifecycle_common_java8_licenseId = 0x7f130646;

    public static int library_androidx_lifecycle__lifecycle_common_java8_licenseIds = 0x7f130647;

    public static int library_androidx_lifecycle__lifecycle_common_java8_owner = 0x7f130648;

    public static int library_androidx_lifecycle__lifecycle_common_java8_repositoryLink = 0x7f130649;

    public static int library_androidx_lifecycle__lifecycle_common_libraryArtifactId = 0x7f13064a;

    public static int library_androidx_lifecycle__lifecycle_common_libraryDescription = 0x7f13064b;

    public static int library_androidx_lifecycle__lifecycle_common_libraryName = 0x7f13064c;

    public static int library_androidx_lifecycle__lifecycle_common_libraryVersion = 0x7f13064d;

    public static int library_androidx_lifecycle__lifecycle_common_libraryWebsite = 0x7f13064e;

    public static int library_androidx_lifecycle__lifecycle_common_licenseId = 0x7f13064f;

    public static int library_androidx_lifecycle__lifecycle_common_licenseIds = 0x7f130650;

    public static int library_androidx_lifecycle__lifecycle_common_owner = 0x7f130651;

    public static int library_androidx_lifecycle__lifecycle_common_repositoryLink = 0x7f130652;

    public static int library_androidx_lifecycle__lifecycle_extensions_author = 0x7f130653;

    public static int library_androidx_lifecycle__lifecycle_extensions_isOpenSource = 0x7f130654;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryArtifactId = 0x7f130655;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryDescription = 0x7f130656;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryName = 0x7f130657;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryVersion = 0x7f130658;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryWebsite = 0x7f130659;

    public static int library_androidx_lifecycle__lifecycle_extensions_licenseId = 0x7f13065a;

    public static int library_androidx_lifecycle__lifecycle_extensions_licenseIds = 0x7f13065b;

    public static int library_androidx_lifecycle__lifecycle_extensions_owner = 0x7f13065c;

    public static int library_androidx_lifecycle__lifecycle_extensions_repositoryLink = 0x7f13065d;

    public static int library_androidx_lifecycle__lifecycle_livedata_author = 0x7f13065e;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_author = 0x7f13065f;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_isOpenSource = 0x7f130660;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_author = 0x7f130661;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_isOpenSource = 0x7f130662;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryArtifactId = 0x7f130663;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryDescription = 0x7f130664;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryName = 0x7f130665;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryVersion = 0x7f130666;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryWebsite = 0x7f130667;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_licenseId = 0x7f130668;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_licenseIds = 0x7f130669;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_owner = 0x7f13066a;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_repositoryLink = 0x7f13066b;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryArtifactId = 0x7f13066c;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryDescription = 0x7f13066d;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryName = 0x7f13066e;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryVersion = 0x7f13066f;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryWebsite = 0x7f130670;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_licenseId = 0x7f130671;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_licenseIds = 0x7f130672;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_owner = 0x7f130673;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_repositoryLink = 0x7f130674;

    public static int library_androidx_lifecycle__lifecycle_livedata_isOpenSource = 0x7f130675;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryArtifactId = 0x7f130676;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryDescription = 0x7f130677;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryName = 0x7f130678;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryVersion = 0x7f130679;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryWebsite = 0x7f13067a;

    public static int library_androidx_lifecycle__lifecycle_livedata_licenseId = 0x7f13067b;

    public static int library_androidx_lifecycle__lifecycle_livedata_licenseIds = 0x7f13067c;

    public static int library_androidx_lifecycle__lifecycle_livedata_owner = 0x7f13067d;

    public static int library_androidx_lifecycle__lifecycle_livedata_repositoryLink = 0x7f13067e;

    public static int library_androidx_lifecycle__lifecycle_process_author = 0x7f13067f;

    public static int library_androidx_lifecycle__lifecycle_process_isOpenSource = 0x7f130680;

    public static int library_androidx_lifecycle__lifecycle_process_libraryArtifactId = 0x7f130681;

    public static int library_androidx_lifecycle__lifecycle_process_libraryDescription = 0x7f130682;

    public static int library_androidx_lifecycle__lifecycle_process_libraryName = 0x7f130683;

    public static int library_androidx_lifecycle__lifecycle_process_libraryVersion = 0x7f130684;

    public static int library_androidx_lifecycle__lifecycle_process_libraryWebsite = 0x7f130685;

    public static int library_androidx_lifecycle__lifecycle_process_licenseId = 0x7f130686;

    public static int library_androidx_lifecycle__lifecycle_process_licenseIds = 0x7f130687;

    public static int library_androidx_lifecycle__lifecycle_process_owner = 0x7f130688;

    public static int library_androidx_lifecycle__lifecycle_process_repositoryLink = 0x7f130689;

    public static int library_androidx_lifecycle__lifecycle_runtime_author = 0x7f13068a;

    public static int library_androidx_lifecycle__lifecycle_runtime_isOpenSource = 0x7f13068b;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_author = 0x7f13068c;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_isOpenSource = 0x7f13068d;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryArtifactId = 0x7f13068e;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryDescription = 0x7f13068f;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryName = 0x7f130690;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryVersion = 0x7f130691;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryWebsite = 0x7f130692;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_licenseId = 0x7f130693;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_licenseIds = 0x7f130694;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_owner = 0x7f130695;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_repositoryLink = 0x7f130696;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryArtifactId = 0x7f130697;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryDescription = 0x7f130698;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryName = 0x7f130699;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryVersion = 0x7f13069a;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryWebsite = 0x7f13069b;

    public static int library_androidx_lifecycle__lifecycle_runtime_licenseId = 0x7f13069c;

    public static int library_androidx_lifecycle__lifecycle_runtime_licenseIds = 0x7f13069d;

    public static int library_androidx_lifecycle__lifecycle_runtime_owner = 0x7f13069e;

    public static int library_androidx_lifecycle__lifecycle_runtime_repositoryLink = 0x7f13069f;

    public static int library_androidx_lifecycle__lifecycle_service_author = 0x7f1306a0;

    public static int library_androidx_lifecycle__lifecycle_service_isOpenSource = 0x7f1306a1;

    public static int library_androidx_lifecycle__lifecycle_service_libraryArtifactId = 0x7f1306a2;

    public static int library_androidx_lifecycle__lifecycle_service_libraryDescription = 0x7f1306a3;

    public static int library_androidx_lifecycle__lifecycle_service_libraryName = 0x7f1306a4;

    public static int library_androidx_lifecycle__lifecycle_service_libraryVersion = 0x7f1306a5;

    public static int library_androidx_lifecycle__lifecycle_service_libraryWebsite = 0x7f1306a6;

    public static int library_androidx_lifecycle__lifecycle_service_licenseId = 0x7f1306a7;

    public static int library_androidx_lifecycle__lifecycle_service_licenseIds = 0x7f1306a8;

    public static int library_androidx_lifecycle__lifecycle_service_owner = 0x7f1306a9;

    public static int library_androidx_lifecycle__lifecycle_service_repositoryLink = 0x7f1306aa;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_author = 0x7f1306ab;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_author = 0x7f1306ac;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_isOpenSource = 0x7f1306ad;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryArtifactId = 0x7f1306ae;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryDescription = 0x7f1306af;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryName = 0x7f1306b0;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryVersion = 0x7f1306b1;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryWebsite = 0x7f1306b2;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_licenseId = 0x7f1306b3;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_licenseIds = 0x7f1306b4;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_owner = 0x7f1306b5;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_repositoryLink = 0x7f1306b6;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_isOpenSource = 0x7f1306b7;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_author = 0x7f1306b8;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_isOpenSource = 0x7f1306b9;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryArtifactId = 0x7f1306ba;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryDescription = 0x7f1306bb;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryName = 0x7f1306bc;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryVersion = 0x7f1306bd;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryWebsite = 0x7f1306be;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_licenseId = 0x7f1306bf;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_licenseIds = 0x7f1306c0;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_owner = 0x7f1306c1;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_repositoryLink = 0x7f1306c2;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryArtifactId = 0x7f1306c3;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryDescription = 0x7f1306c4;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryName = 0x7f1306c5;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryVersion = 0x7f1306c6;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryWebsite = 0x7f1306c7;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_licenseId = 0x7f1306c8;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_licenseIds = 0x7f1306c9;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_owner = 0x7f1306ca;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_repositoryLink = 0x7f1306cb;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_author = 0x7f1306cc;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_isOpenSource = 0x7f1306cd;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryArtifactId = 0x7f1306ce;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryDescription = 0x7f1306cf;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryName = 0x7f1306d0;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryVersion = 0x7f1306d1;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryWebsite = 0x7f1306d2;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_licenseId = 0x7f1306d3;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_licenseIds = 0x7f1306d4;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_owner = 0x7f1306d5;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_repositoryLink = 0x7f1306d6;

    public static int library_androidx_loader__loader_author = 0x7f1306d7;

    public static int library_androidx_loader__loader_isOpenSource = 0x7f1306d8;

    public static int library_androidx_loader__loader_libraryArtifactId = 0x7f1306d9;

    public static int library_androidx_loader__loader_libraryDescription = 0x7f1306da;

    public static int library_androidx_loader__loader_libraryName = 0x7f1306db;

    public static int library_androidx_loader__loader_libraryVersion = 0x7f1306dc;

    public static int library_androidx_loader__loader_libraryWebsite = 0x7f1306dd;

    public static int library_androidx_loader__loader_licenseId = 0x7f1306de;

    public static int library_androidx_loader__loader_licenseIds = 0x7f1306df;

    public static int library_androidx_loader__loader_owner = 0x7f1306e0;

    public static int library_androidx_loader__loader_repositoryLink = 0x7f1306e1;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_author = 0x7f1306e2;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_isOpenSource = 0x7f1306e3;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryArtifactId = 0x7f1306e4;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryDescription = 0x7f1306e5;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryName = 0x7f1306e6;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryVersion = 0x7f1306e7;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryWebsite = 0x7f1306e8;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_licenseId = 0x7f1306e9;
  }
}
