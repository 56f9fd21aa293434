#!/usr/bin/env python3
"""Builds src/main/assets/SmartQuran.db3 and src/main/assets/tr_makarem.zip.

SmartQuran.db3: the tables are created with the statements of LocalDataBase_Impl.createAllTables
(read from the Java file, so the file matches what Room expects: user_version 7 and the identity
hash row), SmartQuran.sql adds the literal rows, and this script derives the rest:
- Aye: all 6236 ayes. Pages come from the anchors in SmartQuran.sql (sura first pages, juz starts,
  the typed pages) and are spread evenly between anchors, so pages outside the typed ones are
  approximate. Quarter (rub') starts are marked with a_hizbMark 1..4 (eight per juz).
- For the typed pages: Words_taha (one glyph per word, aye number, title or basmala), csfp, sheet,
  wordPos, pos, AyePos, Search and the mediaData_*/timing_* rows of the three reciters.
- PageData (604 rows, in the state PageDataDao.reset leaves), NumberDB (1..10000) and the lesson
  curriculum (Lesson, LessonData, LessonLine) for 3, 5, 7(.5), 10, 15 and 30 lines a day, the rates
  of Constants.masterMode. LessonData ids end at 8428 (see LAST_REAL_LD_ID), so the first ones are
  below 1.
tr_makarem.zip holds tr_makarem.db3, created as TranslationDataBase_Impl.createAllTables does
(user_version 4) with the rows of tr_makarem.sql.

Usage: python3 build_db.py   (run from anywhere; writes into ../assets)
"""
import os
import re
import sqlite3
import zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
MAIN = os.path.dirname(HERE)
DB_JAVA = os.path.join(MAIN, 'java', 'ir', 'drararia', 'hefzquran', 'database')
ASSETS = os.path.join(MAIN, 'assets')

LINES = 15                    # lines on a page (pages 1 and 2 hold fewer)
FIRST_GLYPH = 0xFB51          # glyph codes of a page font start here, in w_id order
BASMALA_GLYPH = 0xFDFD
LESSON_TYPES = (3, 5, 7, 10, 15, 30)
LAST_REAL_LD_ID = 8428        # ScheduleUtil.generatingTestLesson deletes LessonLine rows above this LD_ID
HARAKAT = re.compile('[\u064B-\u065F\u0670\u06D6-\u06ED\u0640]')
DIGITS = str.maketrans('0123456789', '٠١٢٣٤٥٦٧٨٩')


def create_all_tables(java_file):
    """The statements of createAllTables in a generated RoomDatabase _Impl, in order."""
    src = open(java_file, encoding='utf-8').read()
    body = src[src.index('public void createAllTables'):src.index('public void dropAllTables')]
    return [s.replace('\\"', '"') for s in re.findall(r'_db\.execSQL\("((?:[^"\\]|\\.)*)"\)', body)]


def new_db(path, java_file, version):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for stmt in create_all_tables(java_file):
        db.execute(stmt)
    db.execute('PRAGMA user_version = %d' % version)
    return db


def aye_id(s, a):
    return '%03d%03d' % (s, a)


def build_ayes(db):
    counts = [c for (c,) in db.execute('SELECT s_tedadAye FROM Sure ORDER BY s_id')]
    first_pages = [p for (p,) in db.execute('SELECT s_firstPage FROM Sure ORDER BY s_id')]
    ids = [aye_id(s + 1, a) for s, n in enumerate(counts) for a in range(1, n + 1)]
    index = {a: i for i, a in enumerate(ids)}
    anchors = {len(ids): 605}
    for s, p in enumerate(first_pages):
        anchors[index[aye_id(s + 1, 1)]] = p
    juz_start = {}
    for juz, a, p in db.execute('SELECT juz, a_id, page FROM src_juz'):
        anchors[index[a]] = p
        juz_start[index[a]] = juz
    typed = db.execute('SELECT a_id, page FROM src_aye ORDER BY a_id').fetchall()
    for a, p in typed:
        anchors[index[a]] = p
    after = index[typed[-1][0]] + 1   # the typed pages end with a whole aye
    anchors.setdefault(after, typed[-1][1] + 1)
    points = sorted(anchors.items())
    page = [0] * len(ids)
    for (i0, p0), (i1, p1) in zip(points, points[1:]):
        for i in range(i0, i1):
            page[i] = p0 + (i - i0) * (p1 - p0) // (i1 - i0)
    assert sorted(set(page)) == list(range(1, 605)), 'every page needs an aye'
    juz = [0] * len(ids)
    j = 0
    for i in range(len(ids)):
        j = juz_start.get(i, j)
        juz[i] = j
    known = {index[a] for (a,) in db.execute('SELECT a_id FROM src_quarter')}
    mark, hizb = [0] * len(ids), [0] * len(ids)
    starts = sorted(juz_start)
    for k, s0 in enumerate(starts):
        s1 = starts[k + 1] if k + 1 < len(starts) else len(ids)
        quarters = sorted(i for i in known if s0 <= i < s1) or [s0 + (s1 - s0) * q // 8 for q in range(8)]
        assert len(quarters) == 8
        for q, qs in enumerate(quarters):
            qe = quarters[q + 1] if q + 1 < 8 else s1
            mark[qs] = q % 4 + 1
            for i in range(qs, qe):
                hizb[i] = (juz[i] - 1) * 2 + 1 + q // 4
    return ids, page, juz, hizb, mark


def layout_typed_pages(db):
    """Glyph rows of the typed pages: dicts in w_id order."""
    rows = []
    heads = db.execute('SELECT a_id, page, line, kind FROM src_head').fetchall()
    ayes = db.execute('SELECT a_id, page, line, text FROM src_aye ORDER BY a_id').fetchall()
    for page in sorted({p for _, p, _, _ in ayes}):
        for sure in sorted({int(a[:3]) for a, p, _, _ in ayes if p == page}):
            for a, p, line, kind in sorted(h for h in heads if h[1] == page and int(h[0][:3]) == sure):
                text = db.execute('SELECT s_nameAR FROM Sure WHERE s_id = ?', (sure,)).fetchone()[0] \
                    if kind == 2 else 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ'
                rows.append(dict(a_id=a, page=page, sure=sure, line=line, type=kind, text=text, start=0, end=0))
            for a, p, line, text in ayes:
                if p != page or int(a[:3]) != sure:
                    continue
                signed = ' '.join(t for t in text.split() if t != '/')
                pos = 0
                for tok in text.split():
                    if tok == '/':
                        line += 1
                        continue
                    start = signed.index(tok, pos)
                    pos = start + len(tok)
                    rows.append(dict(a_id=a, page=page, sure=sure, line=line, type=1, text=tok, start=start, end=pos))
                number = str(int(a[3:])).translate(DIGITS)
                rows.append(dict(a_id=a, page=page, sure=sure, line=line, type=3, text=number, start=pos, end=pos))
    return rows, ayes


def build_typed(db, rows, ayes):
    pages = {}
    for w_id, r in enumerate(rows, 1):
        r['w_id'] = w_id
        pages.setdefault(r['page'], []).append(r)
    sheet = {}
    block_of = {}
    blocks = {}
    for page, prs in pages.items():
        sures = sorted({r['sure'] for r in prs})
        offset = 0
        blocks[page] = []
        for b, sure in enumerate(sures):
            brs = [r for r in prs if r['sure'] == sure]
            content = [r for r in brs if r['type'] != 2]
            # The content string as PagePresenter.doing builds it: "\n" where the line grows.
            fpos, line = offset, 0
            for r in content:
                if line == 0:
                    line = r['line']
                elif r['line'] > line:
                    line = r['line']
                    offset += 1
                sheet[r['w_id']] = offset
                offset += 1
            for r in brs:
                block_of[r['w_id']] = b
            title = any(r['type'] == 2 for r in brs)
            blocks[page].append((sure, content[0]['w_id'], 1 if title else 0, fpos))
            db.execute('INSERT INTO csfp (is_in_first, s_id, w_id, a_page) VALUES (?,?,?,?)',
                       (1 if title else 0, sure, content[0]['w_id'], page))
    code = {}
    for page, prs in pages.items():
        c = FIRST_GLYPH
        for r in prs:
            if r['type'] in (1, 3):
                code[r['w_id']] = c
                c += 1
    for r in rows:
        unicode_ = code.get(r['w_id'], BASMALA_GLYPH if r['type'] == 6 else 0)
        db.execute('INSERT INTO Words_taha (w_id, a_id, w_text, w_start, w_end, w_meaningAR, w_meaningFA, w_line, '
                   'w_unicode, w_type) VALUES (?,?,?,?,?,NULL,NULL,?,?,?)',
                   (r['w_id'], r['a_id'], r['text'], r['start'], r['end'], r['line'], unicode_, r['type']))
        db.execute('INSERT INTO wordPos (w_position, w_id) VALUES (?,?)', (block_of[r['w_id']], r['w_id']))
        if r['w_id'] in sheet:
            db.execute('INSERT INTO sheet (w_id, w_position) VALUES (?,?)', (r['w_id'], sheet[r['w_id']]))
    for a, page, _, text in ayes:
        words = [r for r in rows if r['a_id'] == a and r['type'] == 1]
        number = [r for r in rows if r['a_id'] == a and r['type'] == 3][0]
        b = block_of[words[0]['w_id']]
        sure, _, _, fpos = blocks[page][b]
        start, endd = sheet[words[0]['w_id']], sheet[number['w_id']]
        signed = ' '.join(t for t in text.split() if t != '/')
        db.execute('UPDATE Aye SET a_count = ? WHERE a_id = ?', (len(words), a))
        db.execute('INSERT INTO pos (a_id, a_page, s_id, page_tvCount, aye_tvPos) VALUES (?,?,?,?,?)',
                   (a, page, sure, len(blocks[page]), b))
        # AyePos.endd is the aye's last word: PagePresenter spans the aye to endd + 1, or with its
        # number glyph to endd + 2 (page-number practice, "wsn").
        db.execute('INSERT INTO AyePos (w_id, start, endd, a_page, a_id) VALUES (?,?,?,?,?)',
                   (words[0]['w_id'], start, sheet[words[-1]['w_id']], page, a))
        db.execute('INSERT INTO Search (a_id, signed_text, unsigned_text) VALUES (?,?,?)',
                   (a, signed, HARAKAT.sub('', signed)))
        lines = [r['line'] for r in words + [number]]
        for r_id, table, pace in ((1, 'menshawi', 1000), (2, 'noaina', 800), (3, 'parhizgar', 900)):
            # Times in the sura's file: a sura starts after its basmala (except al-Fatiha, whose
            # first aye is the basmala) and each aye lasts (2 + words) * pace ms.
            prev = db.execute('SELECT max(t_end) FROM mediaData_%s WHERE filename = ?' % table,
                              (a[:3] + '.mp3',)).fetchone()[0]
            t_start = prev if prev is not None else (0 if a[:3] == '001' else 4 * pace)
            t_end = t_start + (2 + len(words)) * pace
            db.execute('INSERT INTO mediaData_%s (a_id, a_page, ayepos, filename, fpos, h_end, h_start, max_w_line, '
                       'min_w_line, t_end, t_start) VALUES (?,?,?,?,?,?,?,?,?,?,?)' % table,
                       (a, page, b, a[:3] + '.mp3', fpos, endd, start, max(lines), min(lines), t_end, t_start))
            db.execute('INSERT INTO timing_%s (a_id, start, end, filename, t_segments, mark_positions) '
                       'VALUES (?,?,?,?,NULL,NULL)' % table, (a, str(t_start), str(t_end), a[:3] + '.mp3'))


def page_lines(db, ids, page):
    """The ayes on each line of every page: real for the typed pages, spread evenly over 15 lines
    elsewhere."""
    by_page = {}
    for a, p in zip(ids, page):
        by_page.setdefault(p, []).append(a)
    typed = {}
    for a, p, line in db.execute('SELECT w.a_id, a.a_page, w.w_line FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id '
                                 'WHERE w.w_type IN (1, 3) ORDER BY w.w_id'):
        lst = typed.setdefault((p, line), [])
        if a not in lst:
            lst.append(a)
    grid = {}
    for p in range(1, 605):
        if any(k[0] == p for k in typed):
            for line in range(1, max(l for q, l in typed if q == p) + 1):
                grid[(p, line)] = typed.get((p, line), [])
            continue
        lst = by_page[p]
        for line in range(1, LINES + 1):
            lo = (line - 1) * len(lst) // LINES
            hi = max(lo + 1, -(-line * len(lst) // LINES))
            grid[(p, line)] = lst[lo:hi]
    return grid


def build_lessons(db, grid):
    lessons = []   # (L_ID, L_Number, L_Type, [(page, from, to)])
    l_id = 0
    lines = {p: max(l for q, l in grid if q == p) for p in range(1, 605)}
    for t in LESSON_TYPES:
        chunks = []
        if t == 7:   # 7.5 lines a day: half a page, 7 and 8 lines (a short page is one lesson)
            for p in range(1, 605):
                chunks += [[(p, 1, 7)], [(p, 8, LINES)]] if lines[p] == LINES else [[(p, 1, lines[p])]]
        else:
            cur, left = [], t
            for p in range(1, 605):
                line = 1
                while line <= lines[p]:
                    take = min(left, lines[p] - line + 1)
                    cur.append((p, line, line + take - 1))
                    line += take
                    left -= take
                    if left == 0:
                        chunks.append(cur)
                        cur, left = [], t
            if cur:
                chunks.append(cur)
        for n, chunk in enumerate(chunks, 1):
            l_id += 1
            lessons.append((l_id, n, t, chunk))
    ld_total = sum(len(c) for *_, c in lessons)
    ld_id = LAST_REAL_LD_ID - ld_total
    for l_id, n, t, chunk in lessons:
        db.execute('INSERT INTO Lesson (L_ID, L_Number, L_Type) VALUES (?,?,?)', (l_id, n, t))
        for p, lo, hi in chunk:
            ld_id += 1
            db.execute('INSERT INTO LessonData (LD_ID, LD_FromLine, LD_ToLine, LD_Page, L_ID) VALUES (?,?,?,?,?)',
                       (ld_id, lo, hi, p, l_id))
            seen = []
            for line in range(lo, hi + 1):
                seen += [a for a in grid[(p, line)] if a not in seen]
            db.executemany('INSERT INTO LessonLine (A_ID, LD_ID) VALUES (?,?)', [(a, ld_id) for a in seen])
    assert ld_id == LAST_REAL_LD_ID


def build_main():
    path = os.path.join(ASSETS, 'SmartQuran.db3')
    db = new_db(path, os.path.join(DB_JAVA, 'local', 'LocalDataBase_Impl.java'), 7)
    db.executescript(open(os.path.join(HERE, 'SmartQuran.sql'), encoding='utf-8').read())
    ids, page, juz, hizb, mark = build_ayes(db)
    db.executemany('INSERT INTO Aye (a_id, s_id, a_aye, a_page, a_hizb, a_hizbMark, a_juz, a_count) '
                   'VALUES (?,?,?,?,?,?,?,NULL)',
                   [(a, int(a[:3]), int(a[3:]), p, h, m, j) for a, p, j, h, m in zip(ids, page, juz, hizb, mark)])
    rows, ayes = layout_typed_pages(db)
    build_typed(db, rows, ayes)
    db.executemany('INSERT INTO PageData (pd_page, pd_value, pd_order, pd_last_update, pd_updated_by) VALUES (?,?,?,?,?)',
                   [(p, 3, p, 1, 2) if p <= 2 else (p, 0, -100, 0, 0) for p in range(1, 605)])
    db.executemany('INSERT INTO NumberDB (n_id) VALUES (?)', [(n,) for n in range(1, 10001)])
    build_lessons(db, page_lines(db, ids, page))
    db.commit()
    db.execute('VACUUM')
    db.close()


def build_translation():
    db3 = os.path.join(HERE, 'tr_makarem.db3')
    db = new_db(db3, os.path.join(DB_JAVA, 'translation', 'TranslationDataBase_Impl.java'), 4)
    db.executescript(open(os.path.join(HERE, 'tr_makarem.sql'), encoding='utf-8').read())
    db.commit()
    db.execute('VACUUM')
    db.close()
    with zipfile.ZipFile(os.path.join(ASSETS, 'tr_makarem.zip'), 'w', zipfile.ZIP_DEFLATED) as z:
        info = zipfile.ZipInfo('tr_makarem.db3', date_time=(2020, 1, 1, 0, 0, 0))
        info.compress_type = zipfile.ZIP_DEFLATED
        z.writestr(info, open(db3, 'rb').read())
    os.remove(db3)


if __name__ == '__main__':
    os.makedirs(ASSETS, exist_ok=True)
    build_main()
    build_translation()
