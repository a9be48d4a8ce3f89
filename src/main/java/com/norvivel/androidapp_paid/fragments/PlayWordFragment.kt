/*
 * Shows one sign video for a chosen word and lets the user switch to the same sign in other
 * languages, change playback speed, share the word and file it under a favorites folder. A word
 * arrives either through the launching intent's extras or through a WordSelectedEvent on the Otto
 * bus. Both paths go through playWord, which stores the word state, calls prepareFlags to fetch
 * the per-language variants for the flag strip, and calls playVideo to load the player. The shared
 * enabled flag lets only one load run at a time. The database opened in onViewCreated and closed
 * in onDestroyView holds favorites and folders through Cupboard.
 */
package com.norvivel.androidapp_paid.fragments

import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import com.norvivel.androidapp_paid.About
import com.norvivel.androidapp_paid.Aliases
import com.norvivel.androidapp_paid.BusProvider
import com.norvivel.androidapp_paid.R
import com.norvivel.androidapp_paid.SpreadTheSignsClient
import com.norvivel.androidapp_paid.adapters.FlagsAdapter
import com.norvivel.androidapp_paid.adapters.FolderCursorAdapter
import com.norvivel.androidapp_paid.events.WordSelectedEvent
import com.norvivel.androidapp_paid.models.Favorite
import com.norvivel.androidapp_paid.models.Folder
import com.norvivel.androidapp_paid.models.LangPair
import com.norvivel.androidapp_paid.models.Language
import com.norvivel.androidapp_paid.persist.CupboardSQLiteOpenHelper
import com.norvivel.androidapp_paid.util.Dbg
import com.norvivel.androidapp_paid.util.DividerItemDecoration
import com.norvivel.androidapp_paid.widgets.SmartVideoView
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.otto.Subscribe
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import nl.qbusict.cupboard.CupboardFactory.cupboard
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class PlayWordFragment : BaseFragment() {

    @JvmField
    @BindView(R.id.player)
    var player: SmartVideoView? = null
    @JvmField
    @BindView(R.id.flagsRecyclerView)
    var mFlagRecyclerView: RecyclerView? = null
    @JvmField
    @BindView(R.id.title)
    var titleTextView: TextView? = null
    @JvmField
    @BindView(R.id.text)
    var textView: TextView? = null
    @JvmField
    @BindView(R.id.buttonPlay)
    var buttonPlay: ImageButton? = null
    @JvmField
    @BindView(R.id.buttonRetry)
    var buttonRetry: ImageButton? = null
    @JvmField
    @BindView(R.id.tab_layout)
    var speedTabLayout:TabLayout? = null
    @JvmField
    @BindView(R.id.playerView)
    var playerView:View? = null
    @JvmField
    @BindView(R.id.tab_bar)
    var speedTabBar:View? = null

    /**
     * Created in onViewCreated; prepareFlags and playWord dereference it with !!, so neither may
     * run before that point.
     */
    private var mFlagAdapter: FlagsAdapter? = null
    private var url: String? = null
    /**
     * Ident of the sign being shown. It is cleared by the bus tab event and by the no-video branch
     * of playWord, and is read by favorites and saved state.
     */
    private var wordIdent: String? = null
    private var language: Language? = null
    /**
     * Key sent to the aliases service, put into the share URL and stored in new favorite rows.
     */
    private var magnet: String? = null
    private var word: String? = null
    /**
     * Load gate. It is false while a video is loading, so flag taps and further playWord calls are
     * dropped until a listener or failure path sets it back to true.
     */
    private var enabled = true
    private var client: OkHttpClient? = null
    private var shareMenuEntry: MenuItem? = null
    private var favoriteMenuEntry: MenuItem? = null
    /**
     * Favorite row for the current word and language, or null. It decides the icon tint and
     * whether the favorite menu item deletes a row or opens the folder dialog.
     */
    private var favorite: Favorite? = null
    private var db: SQLiteDatabase? = null
    /**
     * Language ident of the last video requested, or the language of the no-video case. New
     * favorites and the saved state store this value.
     */
    private var currentLangident: String? = null

   /**
    * Builds a Retrofit service with a Moshi converter and fetches the aliases for magnet
    * asynchronously. The callback turns each usable alias into a LangPair, sorts the pairs, hands
    * them to the flag adapter and scrolls the strip to the pair for the current language.
    */
   fun prepareFlags() {
        val moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl(SpreadTheSignsClient.BASE_URL)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

        val service = retrofit.create(SpreadTheSignsClient::class.java)
        val call = service.getAliases(magnet)
        call.enqueue(object : Callback<Aliases> {
            override fun onResponse(call: Call<Aliases>, response: Response<Aliases>) {
                try {
                    // Retrofit gives a null body for an unsuccessful HTTP response. The !! then
                    // throws into the catch below, and the flag strip keeps its old data.
                    val aliases = response.body()!!
                    var langpair: LangPair? = null
                    val data = aliases.data
                    println("ALIASES" + data)
                    val pairs = ArrayList<LangPair>()
                    for (d in data) {
                        val lang = Language.getLanguageByIdent(d.languageId.toString())
                        // An alias is skipped when its language id is not a known Language or when
                        // it has no signs. Otherwise only its first sign supplies the word id and
                        // description.
                        if (lang != null && !d.signs.isEmpty()) {
                            val wordid = d.signs[0].id.toString()
                            val title = d.title
                            val desc = d.signs[0].description
                            println("word = $title $desc")
                            val pair = LangPair(lang, wordid, title, desc)
                            pairs.add(pair)
                            // Remembers the pair for the language on screen, so that pair's
                            // position can be found after sorting.
                            if (language == lang) {
                                langpair = pair
                            }
                        }

                    }
                    if (pairs.size > 1) {
                        // Orders the flags by language code. A pair whose code is null sorts
                        // first.
                        pairs.sortBy { it.lang?.code }
                    }
                    mFlagAdapter!!.updateData(pairs)
                    // The index is looked up after sorting, because sorting moves the remembered
                    // pair away from its insertion position.
                    mFlagRecyclerView!!.scrollToPosition(pairs.indexOf(langpair))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(call: Call<Aliases>, t: Throwable) {
                println("ALIASES EWRROR" + t)
            }
        })


    }

    /**
     * Builds the mp4 URL from the language and word idents, resets the text and buttons, and loads
     * the source into the player. It then applies the selected speed, records the idents and
     * refreshes the favorite state. Playback itself starts in the prepared listener, not here.
     */
    fun playVideo(languageIdent: String, wordIdent: String?, title: String?, description: String?) {

        val videoUrl = "https://media.norvivel.com/video/mp4/$languageIdent/$wordIdent.mp4"
        Dbg.d("WPLAY", "playing $videoUrl")
        if (titleTextView != null) {
            titleTextView!!.text = title
        }
        if (textView != null) {
            textView!!.text = description
        }

        if (textView != null) {
            // A normal description is drawn in gray. The no-video branch of playWord colors its
            // message red.
            textView!!.setTextColor(resources.getColor(R.color.ci_gray))
        }
        buttonPlay!!.visibility = View.INVISIBLE
        buttonRetry!!.visibility = View.INVISIBLE

        url = videoUrl

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Older devices: download the video into the cache and play the local copy
            val request = Request.Builder()
                    .url(videoUrl)
                    .build()

            // The download runs on an OkHttp worker thread, so every view change below is posted
            // back with runOnUiThread.
            client!!.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    e.printStackTrace()
                    // As after a player error, the retry button shows and flag taps work again.
                    activity?.runOnUiThread {
                        buttonRetry!!.visibility = View.VISIBLE
                        buttonPlay!!.visibility = View.GONE
                        enabled = true
                    }
                    return
                }

                @Throws(IOException::class)
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // The fragment may have been detached while downloading. Returning here avoids
                    // the context!! and activity!! calls below.
                    if (!isAdded) {
                        return
                    }
                    if (!response.isSuccessful) {
                        // Toasts and views need the UI thread.
                        activity!!.runOnUiThread {
                            Toast.makeText(context, R.string.StandardErrorMessage, Toast.LENGTH_LONG).show()
                            buttonRetry!!.visibility = View.VISIBLE
                            buttonPlay!!.visibility = View.GONE
                            enabled = true
                        }
                        return
                    }

                    val responseBody = response.body()
                    val inputStream = responseBody!!.byteStream()
                    val tmpDir = File(context!!.cacheDir, "videos")
                    tmpDir.mkdirs()
                    val uri = Uri.parse(videoUrl)
                    // The cached file is named after the last URL segment. For example, word ident
                    // 812 gives cache/videos/812.mp4, so replaying the same word and language
                    // overwrites that file.
                    val out = File(tmpDir, uri.lastPathSegment)
                    val outputStream = FileOutputStream(out)
                    val fileReader = ByteArray(1024)
                    // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                    while (true) {
                        val read = inputStream.read(fileReader, 0, fileReader.size)
                        if (read == -1) {
                            break
                        }
                        outputStream.write(fileReader, 0, read)
                    }

                    outputStream.flush()
                    outputStream.close()
                    inputStream.close()

                    activity!!.runOnUiThread {
                        // FileProvider only hands out a content URI when this authority matches a
                        // provider declared in the manifest that covers the cache path.
                        val videoURI = FileProvider.getUriForFile(context!!, "com.mydomain.fileprovider", out)
                        player!!.setVideoURI(videoURI)

                    }

                }

            })
        } else {
            player!!.setVideoURI(Uri.parse(videoUrl))
        }

        // Maps tab positions 0 to 3 to speeds 0.25 to 1.0. For example, position 1 gives (1 + 1) *
        // 0.25 = 0.5.
        val speed = (speedTabLayout!!.selectedTabPosition + 1) * 0.25f
        player!!.setPlaybackSpeed(speed)


        this.wordIdent = wordIdent
        this.currentLangident = languageIdent

        // Looks up whether this word in this language is already a favorite, which sets the menu
        // icon tint.
        this.setFavoriteState(languageIdent, wordIdent)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.play_word, container, false)
        ButterKnife.bind(this, root)

        // playVideo's download path uses this client, so it has to exist before any word is
        // played.
        client = OkHttpClient()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        BusProvider.get().unregister(this)
        // Closed with the view; onViewCreated opens the database again for the next one.
        db?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The activity's intent, not fragment arguments, carries the starting word. The "word"
        // extra decides whether playback starts at the end of this method.
        val intent = requireActivity().intent

        BusProvider.get().register(this)

        // Opened before the extras are read, because setFavoriteState queries it right away.
        db = CupboardSQLiteOpenHelper(requireActivity()).writableDatabase




        if (intent.hasExtra("word")) {
            println("INTENT " + intent.getExtras())
            word = intent.getExtras()!!.getString("word")
            wordIdent = intent.getExtras()!!.getString("wordIdent")
            magnet = intent.getExtras()!!.getString("magnet")
            val languageIdent = intent.getExtras()!!.getString("languageIdent")

            setFavoriteState(languageIdent, wordIdent)
            if (languageIdent != null) {
                language = Language.getLanguageByIdent(languageIdent)
            }
        } else {
           // With no starting word, the player stays hidden until a WordSelectedEvent arrives.
           playerView!!.setVisibility(View.INVISIBLE)
        }



        // Speed tabs appear only when the player reports variable speed. There are four tabs, 25%,
        // 50%, 75% and 100%, and tab 3 (100%) is selected by default.
        if (!player!!.playBackSpeedVariable()) {
            speedTabBar!!.setVisibility(View.GONE)
        } else {
            for (speed in 25..100 step 25) {
                var speedString = "$speed%"
                this.speedTabLayout!!.addTab(speedTabLayout!!.newTab().setText(speedString))
            }
            speedTabLayout!!.getTabAt(3)!!.select()
        }


        // Without the premium purchase, only tab 3 is allowed. Picking another tab shows the
        // purchase dialog and selects tab 3 again, which re-enters this listener with position 3
        // and applies speed 1.0.
        this.speedTabLayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                val speed = (tab.position + 1) * 0.25f
                if (tab.position != 3 && !baseActivity.isPremiumPurchased) {
                    baseActivity.showPurchaseDialog()
                    speedTabLayout!!.getTabAt(3)!!.select()

                    return
                }

                Log.d(TAG, "onTabSelected() called with: tab = [$tab] $speed")
                player!!.setPlaybackSpeed(speed)
                speedTabLayout!!.invalidate()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Log.d(TAG, "onTabUnselected() called with: tab = [$tab]")
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                Log.d(TAG, "onTabReselected() called with: tab = [$tab]")
            }
        })

        val layoutManager = org.solovyev.android.views.llm.LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mFlagRecyclerView!!.layoutManager = layoutManager

        mFlagAdapter = FlagsAdapter()

        // A flag tap calls playVideo directly, not playWord. The word, magnet and flag list stay
        // the same, and only the language and video change.
        mFlagAdapter!!.setOnFlagSelectedListener(object : FlagsAdapter.OnFlagSelectedListener {
            override fun onFlagSelected(pair: LangPair) {
                // Flag taps are ignored while a video is loading; enabled returns to true from the
                // prepared or error listener, or from a failed download.
                if (enabled) {
                    mFlagAdapter!!.setSelectedLanguage(pair.lang)
                    println("pair = $pair")
                    playVideo(pair.lang.ident, pair.wordid, pair.title, pair.descr)
                    language = pair.lang
                    enabled = false
                }
            }

        })

        mFlagRecyclerView!!.adapter = mFlagAdapter

        // Prepared means the new source can play, so the gate opens, the speed from the tabs is
        // applied and playback starts on its own. Exceptions here are swallowed.
        player!!.setOnPreparedListener { mp ->
            try {
                enabled = true
                this.buttonPlay!!.visibility = View.INVISIBLE
                player!!.requestFocus()

                val speed = (speedTabLayout!!.selectedTabPosition + 1) * 0.25f
                player!!.setPlaybackSpeed(speed)
                player!!.start()
            } catch (e: Exception) {

            }

        }

        // Returning true marks the error as handled, so the player does not go on to call the
        // completion listener.
        player!!.setOnErrorListener { mp, what, extra ->
            Log.d(TAG, "onError() called with: mp = [" + mp + "], what = [" + what + "], extra = [" + extra + "]")
            Toast.makeText(context, R.string.StandardErrorMessage, Toast.LENGTH_LONG).show()
            buttonRetry!!.visibility = View.VISIBLE
            buttonPlay!!.visibility = View.GONE
            enabled = true
            true
        }

        // After playback finishes, the play button appears so the user can replay.
        player!!.setOnCompletionListener { buttonPlay!!.visibility = View.VISIBLE }


        // Playback starts from the intent only when both a language and a magnet were supplied.
        if (language != null && magnet != null) {
            playWord(language!!.ident, wordIdent, word, magnet)
        }


        setHasOptionsMenu(true)

    }

    /**
     * Replays the loaded video from the beginning without reloading it.
     */
    @OnClick(R.id.buttonPlay)
    fun onPlayClicked() {
        buttonPlay!!.visibility = View.GONE
        player!!.seekTo(0)
        player!!.start()
    }

    /**
     * Runs the full playWord again, including the aliases request. It relies on language being
     * set.
     */
    @OnClick(R.id.buttonRetry)
    fun onRetryClicked() {
        buttonRetry!!.visibility = View.GONE
        playWord(language!!.ident, wordIdent, word, magnet)
    }

    /**
     * Stores the speed tab index and the current word and language idents under the keys "speed",
     * "wordIdent" and "langIdent".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("speed", speedTabLayout!!.selectedTabPosition)
        outState.putString("wordIdent", wordIdent)
        outState.putString("langIdent", currentLangident)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Queries the favorite matching both idents. When either ident is null, favorite and the icon
     * are left unchanged.
     */
    private fun setFavoriteState(languageIdent: String?, wordIdent: String?) {
        if (languageIdent != null && wordIdent != null) {
             favorite =
                     cupboard().withDatabase(db).query(Favorite::class.java).withSelection("wordId = ? and language = ?", wordIdent, languageIdent).get()

            setFavoriteIcon()
            return
        }

    }


    /**
     * The icon is orange for a favorite and gray otherwise. Nothing happens before
     * onCreateOptionsMenu has found the menu item.
     */
    private fun setFavoriteIcon() {
        if (favoriteMenuEntry != null) {
            setTint(favoriteMenuEntry!!, if (favorite == null) R.color.ci_gray else R.color.ci_orange)
        }
    }

    /**
     * The icon is wrapped so DrawableCompat can tint it. The early return is needed because
     * resources can only be read while the fragment is attached.
     */
    private fun setTint(item: MenuItem?, color: Int) {

        if (!isAdded) {
            return
        }
        val icon = item!!.icon
        val wrapped = DrawableCompat.wrap(icon!!)
        DrawableCompat.setTint(wrapped, resources.getColor(color))
        item.icon = wrapped
    }

    /**
     * Handles back, share, about and the favorite toggle. Items it does not handle go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                getActivity()!!.onBackPressed()

                return true
            }
            R.id.menu_item_share -> {
                startActivity(defaultShareIntent)
                return true
            }
            R.id.info -> {
                val i = Intent()
                i.setClass(requireActivity(), About::class.java)
                startActivity(i)
                return true
            }
            R.id.favorite -> {

                // Favorites are a premium feature, so without the purchase only the purchase
                // dialog appears.
                if (!baseActivity.isPremiumPurchased) {
                    baseActivity.showPurchaseDialog()
                    return true
                }

                // An existing favorite is deleted by its _id. Otherwise a folder picker opens, and
                // the row is only created when a folder is tapped.
                if (favorite != null) {
                    cupboard().withDatabase(db).delete(Favorite::class.java, favorite!!._id)
                    favorite = null
                } else {

                    val activity = requireActivity()

                    val dialog = Dialog(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)


                    dialog.setContentView(R.layout.folder_dialog)

                    // The cursor covers every Folder row and belongs to the adapter, which
                    // replaces it through swapCursor.
                    val cursor =
                            cupboard().withDatabase(db).query(Folder::class.java).cursor


                    val recyclerView = dialog.findViewById<RecyclerView>(R.id.folders)
                    recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))
                    recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), LinearLayoutManager.VERTICAL))



                    val adapter = FolderCursorAdapter(requireActivity(), cursor)

                    adapter.setListener(object : FolderCursorAdapter.FolderItemClickedListener {
                        override fun onFolderItemClicked(v: View, adapterPosition: Int, folder: Folder) {

                            // The new row takes currentLangident, which is the language of the
                            // video actually played.
                            val favorite = Favorite()
                            favorite.language = currentLangident
                            favorite.wordId = wordIdent
                            favorite.word = word
                            favorite.folder = folder
                            favorite.magnet = magnet

                            this@PlayWordFragment.favorite = favorite
                            cupboard().withDatabase(db).put(favorite)


                            dialog.dismiss()
                            setFavoriteIcon()
                        }

                        // Writes the folder as edited in the adapter back to its row, then
                        // re-queries so the list shows the stored values.
                        override fun onFolderButtonClicked(v: View, adapterPosition: Int, folder: Folder) {
                            val cv = cupboard().withEntity(Folder::class.java).toContentValues(folder)

                            cupboard().withDatabase(db).update(Folder::class.java, cv)

                            val cursor = cupboard().withDatabase(db).query(Folder::class.java).cursor
                            adapter.swapCursor(cursor)
                        }

                        override fun onFolderLongClicked(v: View, adapterPosition: Int, folder: Folder) {
                            adapter.notifyItemChanged(adapterPosition)
                        }
                    })

                    recyclerView.setAdapter(adapter)

                    val addButton = dialog.findViewById<ImageButton>(R.id.addButton)
                    addButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Inserts an empty Folder row and reloads the list so the new folder
                            // appears.
                            val folder = Folder()

                            cupboard().withDatabase(db).put(folder)
                            val cursor = cupboard().withDatabase(db).query(Folder::class.java).cursor
                            adapter.swapCursor(cursor)
                        }
                    })
                    recyclerView.setHasFixedSize(true)
                    dialog.show()
                }

                // When the folder dialog has just opened, favorite is still null here. The orange
                // tint comes later from the folder click handler.
                setFavoriteIcon()
                // Tells observers of the favorites URI to reload.
                getActivity()!!.getContentResolver().notifyChange(Favorite.URI, null)



                return true
            }

            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Favorite and share are hidden until a word is known. Share also depends on magnet.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.play_menu, menu)

        favoriteMenuEntry = menu.findItem(R.id.favorite)
        if (favoriteMenuEntry != null) {
            favoriteMenuEntry!!.setVisible(word != null)
        }
        setFavoriteIcon()

        shareMenuEntry = menu.findItem(R.id.menu_item_share)
        setTint(shareMenuEntry, R.color.ci_gray)
        if (shareMenuEntry != null) {
            shareMenuEntry!!.setVisible(word != null && magnet != "")
        }

    }

    /**
     * Plain-text share. The video_url string resource is formatted with the language's share id
     * and magnet, and that text is added only when a language is known. Subject and title use the
     * same string.
     */
    private val defaultShareIntent: Intent
        get() {
            println("GET SHARE INTENT $language")

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val subject = getString(R.string.NorviVelMessageSharingText)
            val title = getString(R.string.NorviVelMessageSharingText)
            if (language != null) {
                val url = getString(R.string.video_url,
                        language!!.getShareId(context),
                        magnet)
                shareIntent.putExtra(Intent.EXTRA_TEXT, url)

            }
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            shareIntent.putExtra(Intent.EXTRA_TITLE, title)
            return shareIntent
        }


    /**
     * Otto subscriber. It is registered in onViewCreated and unregistered in onDestroyView, so bus
     * events arrive only while the view exists. A posted tab hides and stops the player and
     * forgets the word and language.
     */
    @Subscribe
    fun onTabSelected(tab: TabLayout.Tab) {
        playerView!!.visibility = View.INVISIBLE
        player!!.stopPlayback()
        wordIdent = null
        language = null
        word = null

    }

    /**
     * Stops and hides the player but keeps the word state, unlike the tab event above.
     */
    @Subscribe
    fun onLanguageChanged(lang: Language) {
        playerView!!.visibility = View.INVISIBLE
        player!!.stopPlayback()
    }

    /**
     * Guarded by enabled so a second request is dropped while a video loads; enabled is set back
     * to true by the prepared or error listener, a failed download, or the no-video branch below.
     */
    private fun playWord(ident: String, wordIdent: String?, word: String?, magnet: String?) {

        if (!enabled) {
            return
        }

        enabled = false
        this.word = word
        this.magnet = magnet
        this.wordIdent = wordIdent
        this.language = Language.getLanguageByIdent(ident)

        // Highlights the flag right away, before the aliases response fills the strip.
        mFlagAdapter!!.setSelectedLanguage(Language.getLanguageByIdent(ident))

        prepareFlags()

        // With a word ident, the video loads and the player shows. Without one, the red no-video
        // message is shown instead.
        if (ident != null && wordIdent != null) {
            playVideo(ident, wordIdent, word, null)

            // The play button stays visible during loading. The prepared listener hides it once
            // playback starts.
            if (buttonPlay != null) {
                buttonPlay!!.visibility = View.VISIBLE
            }

            playerView!!.setVisibility(View.VISIBLE)
            // Both menu items exist only after onCreateOptionsMenu has run, so before that this
            // step is skipped.
            if (favoriteMenuEntry != null && shareMenuEntry != null) {
                favoriteMenuEntry!!.isVisible = true
                shareMenuEntry!!.isVisible = true
            }
        } else {
            this.wordIdent = null
            currentLangident = ident

            if (textView != null) {
                textView!!.setText(R.string.PlayerDescriptionNoVideo)
            }
            if (textView != null) {
                textView!!.setTextColor(resources.getColor(R.color.ci_red))
            }
            buttonPlay!!.visibility = View.GONE
            buttonRetry!!.visibility = View.GONE
            // No prepared or error callback follows when no video was requested, so the gate has
            // to be reopened here.
            enabled = true
        }

    }


    /**
     * Otto delivers WordSelectedEvent here. It unpacks the event into the main playWord overload.
     */
    @Subscribe
    fun playWord(event: WordSelectedEvent) {

        println("event = $event")
        // playWord takes the language ident as a String.
        playWord(event.lang.toString(), event.word.ident, event.word.word, event.word.magnet)

    }

    companion object {

        private val TAG = "PlayWord"
    }


}
