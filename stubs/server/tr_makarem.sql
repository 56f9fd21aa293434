-- Source of the stand-in server's data/Hefz/tr_makarem.zip: sqlite3 tr_makarem.db3 < tr_makarem.sql && zip tr_makarem.zip tr_makarem.db3
-- A Room database of version 4 with the schema and identity of the app's database/translation; sample rows for pages 1 and 2.
CREATE TABLE `translation` (`a_id` TEXT NOT NULL, `tr_text` TEXT, PRIMARY KEY(`a_id`));
CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT INTO room_master_table VALUES(42, '08362a01b8ec5f4757c86f10e4e9407c');
INSERT INTO translation VALUES
('001001','به نام خداوند بخشندهٔ مهربان'),
('001002','ستایش ویژهٔ خداوند، پروردگار جهانیان است'),
('001003','که بخشنده و مهربان است'),
('001004','فرمانروای روز جزاست'),
('001005','تنها تو را می‌پرستیم و تنها از تو یاری می‌جوییم'),
('001006','ما را به راه راست رهنمون باش'),
('001007','راه کسانی که به آنان نعمت دادی، نه راه خشم‌گرفتگان و نه گمراهان'),
('002001','الف، لام، میم'),
('002002','این کتاب که هیچ تردیدی در آن نیست، راهنمای پرهیزگاران است'),
('002003','آنان که به غیب ایمان می‌آورند، نماز را برپا می‌دارند و از آنچه روزیشان داده‌ایم انفاق می‌کنند'),
('002004','و آنان که به آنچه بر تو و پیش از تو فرود آمده ایمان دارند و به آخرت یقین دارند'),
('002005','آنان بر راه هدایتی از پروردگارشان‌اند و آنان رستگارانند');
PRAGMA user_version = 4;
